/*
 * Loads the event's SettingsModel first, then its Notifications and the signed-in user's
 * ProfileDetails, and fills the five edit fields from the profile. saveProfile copies the field
 * text back into that same ProfileDetails object and sends the whole settings model through
 * updateSettings. It stores the profile locally only after a SUCCESS status. The settings observer
 * removes itself once a non-null model arrives; the notifications and profile observers remove
 * themselves on their first emission. Later data changes therefore do not overwrite what the user
 * is typing.
 */
package dk.cyvaren.a17geoinfo.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dk.cyvaren.a17geoinfo.Agenda;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.util.Constants;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;

/**
 * Edits the profile fields the main settings screen does not show (company, e-mail, phone,
 * LinkedIn, description) and saves them with the same settings update.
 */
public class ProfileSettingsFragment extends Fragment {
    /**
     * Argument keys written by newInstance and read in onCreate, so the values survive when the
     * framework recreates the fragment.
     */
    private static final String ARG_EVENT_COLOR = "event_color";
    private static final String ARG_EVENT_ID = "event_id";

    @BindView(R.id.top_module_title_bg) RelativeLayout titleBg;
    @BindView(R.id.save_btn) ImageView saveBtn;
    @BindView(R.id.profile_company) EditText company;
    @BindView(R.id.profile_email) EditText email;
    @BindView(R.id.profile_phone) EditText phone;
    @BindView(R.id.profile_linkedin) EditText linkedIn;
    @BindView(R.id.profile_description) EditText description;

    /**
     * Both this field and mEventId stay 0 when the fragment was created without arguments.
     */
    private int mEventColor;
    private int mEventId;
    private AppSettingsViewModel settingsViewModel;
    /**
     * Set only once the settings row arrives. saveProfile does nothing until then, and also until
     * its notifications and profileDetails are filled.
     */
    private SettingsModel settingsModel;
    private Unbinder unbinder;

    public ProfileSettingsFragment() {
    }

    public static ProfileSettingsFragment newInstance(int color, int eventId) {
        ProfileSettingsFragment fragment = new ProfileSettingsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_EVENT_COLOR, color);
        args.putInt(ARG_EVENT_ID, eventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEventColor = getArguments().getInt(ARG_EVENT_COLOR);
            mEventId = getArguments().getInt(ARG_EVENT_ID);
        }
        settingsViewModel = ViewModelProviders.of(this).get(AppSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        titleBg.setBackgroundColor(mEventColor);

        LiveData<SettingsModel> settings = settingsViewModel.getSettings(mEventId);
        // Null emissions are skipped, so the observer keeps waiting until a settings row exists.
        settings.observe(this, model -> {
            if (model != null) {
                settings.removeObservers(this);
                handleSettings(model);
            }
        });

        // Records the navigation level on a dashboard host; other hosts are left alone.
        if (getActivity() instanceof DashboardActivity)
            ((DashboardActivity) getActivity()).lastLoadedMenuItem = Constants.LEVEL_2;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView. Setting unbinder to null keeps a later
        // call from unbinding twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void handleSettings(SettingsModel model) {
        // The signed-in user id is stored per event, defaulting to 0. For example, event 12 reads
        // key "signed_user_id_12".
        int userId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mEventId, 0);
        settingsModel = model;

        LiveData<Notifications> notifications = settingsViewModel.getNotifications(mEventId);
        notifications.observe(this, item -> {
            notifications.removeObservers(this);
            // Notifications are not shown on this screen but must be set, since saveProfile will
            // not send a model without them.
            settingsModel.notifications = item;
        });

        LiveData<ProfileDetails> profile = settingsViewModel.getProfileDetails(mEventId, userId);
        profile.observe(this, details -> {
            profile.removeObservers(this);
            // Set even when null. A null profile leaves the fields as they were and keeps saving
            // blocked.
            settingsModel.profileDetails = details;
            if (details != null) {
                company.setText(details.company);
                email.setText(details.email);
                phone.setText(details.phone);
                linkedIn.setText(details.linkedIn);
                description.setText(details.description);
            }
        });
    }

    @OnClick(R.id.save_btn)
    public void saveProfile() {
        // All three parts must have loaded; a tap before that is ignored without a message.
        if (settingsModel == null || settingsModel.profileDetails == null || settingsModel.notifications == null)
            return;
        if (!CommonUtil.haveNetworkConnection()) {
            Toast.makeText(Agenda.getContext(), R.string.common_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        // Edits the cached object in place, so settingsModel.profileDetails already holds the new
        // text when it is sent below.
        ProfileDetails details = settingsModel.profileDetails;
        details.company = company.getText().toString();
        details.email = email.getText().toString();
        details.phone = phone.getText().toString();
        details.linkedIn = linkedIn.getText().toString();
        details.description = description.getText().toString();

        // Same per-event key as in handleSettings, turned into a string by concatenation.
        String userId = "" + SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mEventId, 0);
        String token = SharedPreferenceUtil.getSharedPreferenceValue("firebase_token", "");
        // A new observer is attached on each tap. Only a SUCCESS status, in any letter case,
        // stores the profile locally. Otherwise the first error, if there is one, is shown and
        // nothing is stored.
        settingsViewModel.updateSettings("", settingsModel, userId, token, false).observe(this, resource -> {
            if (resource != null && resource.response != null && resource.response.status.equalsIgnoreCase("SUCCESS")) {
                settingsViewModel.insertProfileDetails(details);
                Toast.makeText(Agenda.getContext(), R.string.settings_save_profile, Toast.LENGTH_SHORT).show();
            } else if (resource != null && resource.response != null && resource.response.errors != null
                    && !resource.response.errors.isEmpty()) {
                Toast.makeText(Agenda.getContext(), resource.response.errors.get(0), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
