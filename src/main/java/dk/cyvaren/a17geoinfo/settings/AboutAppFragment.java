/*
 * Shows either an about page or a privacy-policy page in a WebView under a title bar tinted with
 * the event color, chosen by the screen type in the arguments. newInstance packs the color, event
 * id and screen type into the arguments, onCreate reads them back and gets the settings view
 * model, and onCreateView uses both. For screen type 1 the HTML comes from settings LiveData
 * observed against the view lifecycle. For any other type it comes from a stored preference, and a
 * tappable disclaimer opens the stored privacy URL in another activity.
 */
package dk.cyvaren.a17geoinfo.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.cyvaren.a17geoinfo.LinkLoadActivity;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.genericweb.WebItemModel;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.util.Constants;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;
import dk.cyvaren.a17geoinfo.shared.webservice.ServerSettings;
import dk.cyvaren.a17geoinfo.shared.webservice.ResourceModel;

import java.util.ArrayList;

public class AboutAppFragment extends Fragment {

    @BindView(R.id.top_module_title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.top_module_title)
    TextView title;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.disclaimer)
    View disclaimer;
    @BindView(R.id.disclaimer_text)
    TextView disclaimerText;

    /**
     * Used for the title background and the disclaimer text, and passed on to the link activity;
     * it stays 0 when no arguments were set.
     */
    private int mEventColor;
    /**
     * Read from the "event_id" argument and handed unchanged to getSettings.
     */
    private int eventID;
    /**
     * 1 selects the about page; any other value, including 0 when arguments are absent, selects
     * the privacy page.
     */
    private int screenType;

    private AppSettingsViewModel settingsViewModel;

    /**
     * Values go through the arguments Bundle so they come back when the system recreates the
     * fragment; onCreate reads the same three keys.
     */
    public static AboutAppFragment newInstance(int eventColor, int eventIdPos, int screenType) {
        AboutAppFragment fragment = new AboutAppFragment();
        Bundle args = new Bundle();
        args.putInt("event_color", eventColor);
        args.putInt("event_id", eventIdPos);
        args.putInt("SCREEN_TYPE", screenType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three ints stay 0, so onCreateView takes the privacy branch.
        if (getArguments() != null) {
            mEventColor = getArguments().getInt("event_color");
            eventID = getArguments().getInt("event_id");
            screenType = getArguments().getInt("SCREEN_TYPE");
        }

        // Scoped to this fragment, so the same view model instance outlives configuration changes
        // and serves each rebuilt view.
        settingsViewModel = ViewModelProviders.of(this).get(AppSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        // Must run before any bound field is touched below, or titleBg, webView and the others are
        // still null.
        ButterKnife.bind(this, view);

        titleBg.setBackgroundColor(mEventColor);

        // Set before any page is loaded so that scripts in the loaded HTML can run.
        webView.getSettings().setJavaScriptEnabled(true);

        // Screen type 1 shows the about text, anything else the privacy policy
        if (screenType == 1) {
            disclaimer.setVisibility(View.GONE);
            title.setText(R.string.settings_lv2_about_app_title);
            // Using the view lifecycle owner stops callbacks once the view is destroyed and keeps
            // observers from stacking up when the view is recreated.
            settingsViewModel.getSettings(eventID).observe(getViewLifecycleOwner(), this::handleSettings);
        } else {
            disclaimer.setVisibility(View.VISIBLE);
            disclaimer.setBackground(CommonUtil.getButtonBackground("#ffffff", mEventColor));
            disclaimerText.setTextColor(mEventColor);
            title.setText(R.string.settings_lv2_privacy_title);
            String privacyPolicy = SharedPreferenceUtil.getSharedPreferenceValue("privacy_text", "");
            if (privacyPolicy != null) {
                // The server root is both the base URL and the history URL, so relative links and
                // resources in the stored HTML resolve against the server.
                webView.loadDataWithBaseURL(ServerSettings.baseUrl(),
                        privacyPolicy, "text/html", "utf-8", ServerSettings.baseUrl());
            }
        }




        // Marks the dashboard's menu state as second level; other host activities are left alone.
        if (getActivity() != null && getActivity() instanceof DashboardActivity)
            ((DashboardActivity) getActivity()).lastLoadedMenuItem = Constants.LEVEL_2;

        return view;
    }


    /**
     * A null model leaves the WebView as it was; otherwise the aboutUs HTML is loaded against the
     * server root.
     */
    private void handleSettings(SettingsModel settings) {
        if (settings != null) {
            webView.loadDataWithBaseURL(ServerSettings.baseUrl(), settings.aboutUs, "text/html", "utf-8", ServerSettings.baseUrl());
        }

    }

    /**
     * Hides the WebView when the resource, its result or its item list is null or empty; otherwise
     * shows it and loads only the first item's URL.
     */
    private void loadData(ResourceModel<ArrayList<WebItemModel>> data) {

        if (data == null || data.result == null || data.result.items == null || data.result.items.isEmpty()) {
            webView.setVisibility(View.GONE);
        } else {
            ArrayList<WebItemModel> model = data.result.items;
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(model.get(0).url);
        }
    }

    /**
     * Opens the stored privacy URL in LinkLoadActivity with the event color.
     * overridePendingTransition comes after startActivity so the slide animation applies to that
     * launch.
     */
    @OnClick(R.id.disclaimer)
    public void disclaimer() {
        Intent privacyIntent = new Intent(getActivity(), LinkLoadActivity.class);
        privacyIntent.putExtra("load_url", SharedPreferenceUtil.getSharedPreferenceValue("privacy_url", ""));
        privacyIntent.putExtra("event_color", mEventColor);
        getActivity().startActivity(privacyIntent);
        getActivity().overridePendingTransition(R.anim.slide_up_activity, R.anim.slide_down_activity);
    }
}
