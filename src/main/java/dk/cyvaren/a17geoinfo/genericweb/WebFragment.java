/*
 * Builds its request from the fragment arguments and the signed-in user id for this session. It
 * then observes two sources. The server result only writes rows into the DB. The DB rows alone
 * decide what the WebView shows. mLoadedUrl links the two, so a DB emission reloads the page only
 * when the first item's url changes.
 */
package dk.cyvaren.a17geoinfo.genericweb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.shared.model.ModuleListRequestModel;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;
import dk.cyvaren.a17geoinfo.shared.webservice.ResourceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic web page module. Syncs the module's web items (session/webViewItems) into the DB and shows
 * the first item's url in a WebView. Offline, the repository's first ERROR value leaves the stored
 * copy on screen.
 */
public class WebFragment extends Fragment {
    private int mSessionID;
    private int mModuleID;
    private int mEventColor;
    private String mDisplayType;
    private String mModuleTitle;
    /**
     * The url now in the WebView, or null when none is. It is reset in onCreateView because each
     * view gets a new WebView.
     */
    private String mLoadedUrl;

    @BindView(R.id.top_module_title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.top_module_title)
    TextView title;
    @BindView(R.id.webview)
    WebView webView;

    private WebViewModel webViewModel;

    public static WebFragment newInstance(int sessionID, int moduleId, int eventColor, String displayType, String moduleTitle) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putInt("session_id", sessionID);
        args.putInt("module_id", moduleId);
        args.putInt("event_color", eventColor);
        args.putString("display_type", displayType);
        args.putString("module_title", moduleTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the ids and the colour stay 0 and the strings stay null.
        if (getArguments() != null) {
            mSessionID = getArguments().getInt("session_id");
            mModuleID = getArguments().getInt("module_id");
            mEventColor = getArguments().getInt("event_color");
            mDisplayType = getArguments().getString("display_type");
            mModuleTitle = getArguments().getString("module_title");
        }
        // Scoped to the fragment, so the ViewModel outlives a recreated view.
        webViewModel = ViewModelProviders.of(this).get(WebViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        ButterKnife.bind(this, view);
        mLoadedUrl = null;

        titleBg.setBackgroundColor(mEventColor);
        title.setText(mModuleTitle);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());

        ModuleListRequestModel requestModel = new ModuleListRequestModel();
        requestModel.sessionId = String.valueOf(mSessionID);
        requestModel.moduleId = String.valueOf(mModuleID);
        // Read per session: session 14 reads "signed_user_id_14". The default 0 means nobody is
        // signed in, and then userId is left unset.
        int uid = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mSessionID, 0);
        if (uid > 0) {
            requestModel.userId = String.valueOf(uid);
        }

        webViewModel.loadWebData(requestModel);
        webViewModel.getWebData().observe(this, this::handleWebData);
        // The DB copy drives the page, so it shows offline and after every sync.
        webViewModel.getWebItemFromDB(mModuleID).observe(this, this::handleDBList);
        return view;
    }

    private void handleWebData(ResourceModel<ArrayList<WebItemModel>> data) {
        // A null result (an error, or no data yet) writes nothing.
        if (data.result == null) {
            return;
        }
        if (data.result.items != null) {
            for (WebItemModel item : data.result.items) {
                // Each item is written separately, and every write makes the DB observer run
                // again.
                webViewModel.insertWebToDB(mModuleID, item);
            }
        }
        if (data.result.deleted != null) {
            for (Integer id : data.result.deleted) {
                webViewModel.deleteWebItem(id);
            }
        }
    }

    private void handleDBList(List<WebItemModel> items) {
        // No rows hides the WebView and forgets the url, so a row that arrives later loads again.
        if (items == null || items.isEmpty()) {
            webView.setVisibility(View.GONE);
            mLoadedUrl = null;
        } else if (!items.get(0).url.equals(mLoadedUrl)) {
            webView.setVisibility(View.VISIBLE);
            mLoadedUrl = items.get(0).url;
            webView.loadUrl(mLoadedUrl);
        }
    }
}
