/*
 * Shows one event's current password in masked form, lets the user enter a new one, saves it and
 * offers logout. Setup runs as a chain. onCreate reads the event color and id, and onCreateView
 * binds the views and observes the settings. handleSettings then asks once for notifications and
 * profile details, and the profile details lead to handleUI, which reads the event's details to
 * decide what to show. settingsModel is shared state: handleSettings sets it, and the handlers,
 * saveSettings and updatePassword fill and read it.
 */
package dk.cyvaren.a17geoinfo.settings;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.shared.util.Constants;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;

public class UpdatePasswordFragment extends Fragment  implements TextWatcher {
    /**
     * Bundle keys written by newInstance and read back in onCreate; without arguments both values
     * stay 0.
     */
    private static final String ARG_EVENT_COLOR = "event_color";
    private static final String ARG_EVENT_ID = "event_id";

    @BindView(R.id.top_module_title_bg)
    RelativeLayout titleBg;

    @BindView(R.id.save_btn)
    ImageView saveBtn;

    @BindView(R.id.password)
    EditText passwordEdt;

    /**
     * Bound to currPass. Its text is compared with passwordEdt to decide whether save is allowed,
     * and updatePassword sends it as the current password.
     */
    @BindView(R.id.currPass)
    EditText confirmPasswordEdt;

    @BindView(R.id.current)
    TextView currentPasswordText;

    @BindView(R.id.password_lay)
    View passwordLay;

    @BindView(R.id.logout_option)
    View logoutOption;

    @BindView(R.id.password_edit)
    View passwordEdit;

    @BindView(R.id.current_pass_message)
    TextView currentPassMessage;

    private int mEventColor;
    private int mEventId;
    private AppSettingsViewModel settingsViewModel;
    private EventsViewModel eventsViewModel;
    private SettingsModel settingsModel;
    /**
     * The event-details source being observed now, kept so trackEventDetails can detach it before
     * a new one replaces it.
     */
    private LiveData<?> eventDetailsLiveData;

    public UpdatePasswordFragment() {
    }


    public static UpdatePasswordFragment newInstance(int color, int eventId) {
        UpdatePasswordFragment fragment = new UpdatePasswordFragment();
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
        eventsViewModel = ViewModelProviders.of(this).get(EventsViewModel.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_udate_password, container, false);
        ButterKnife.bind(this, view);

        titleBg.setBackgroundColor(mEventColor);

        // Signed-in user ids are stored per event under signed_user_id_ plus the event id; 0 means
        // nobody is signed in, which hides the logout option below.
        int signedUserId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mEventId, 0);

        settingsViewModel.getSettings(mEventId).observe(getViewLifecycleOwner(), this::handleSettings);
        // The fragment watches both fields, so editing either one re-checks the save icon.
        passwordEdt.addTextChangedListener(this);
        confirmPasswordEdt.addTextChangedListener(this);

        if (signedUserId != 0) {
            logoutOption.setVisibility(View.VISIBLE);
        } else {
            logoutOption.setVisibility(View.GONE);
        }

        // Starts gray; after this, every text change decides the tint.
        disableSaveBtn();

        if (getActivity() != null && getActivity() instanceof DashboardActivity) {
            ((DashboardActivity)getActivity()).lastLoadedMenuItem = Constants.LEVEL_2;
        }

        return view;
    }

    /**
     * Runs on each emission of the settings, with userId falling back to 0. settingsModel is
     * replaced first so the one-shot handlers below write into the newest model. Each inner
     * observer removes itself after its first value, so each call fetches notifications and
     * profile details once.
     */
    private void handleSettings(SettingsModel model) {
        int userId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mEventId, 0);
        settingsModel = model;


        //request notification settings and profile details...
        LiveData<Notifications> notificationSettingsLiveData = settingsViewModel.getNotifications(mEventId);
        notificationSettingsLiveData.observe(this, notifications -> {
            handleNotifications(notifications);
            //unregister observer to avoid calling same listener over and over...
            notificationSettingsLiveData.removeObservers(this);
        });


        LiveData<ProfileDetails> profileDetailsLiveData = settingsViewModel.getProfileDetails(mEventId, userId);
        profileDetailsLiveData.observe(this, details -> {
            handleProfileDetails(details);
            //unregister observer to avoid calling same listener over and over...
            profileDetailsLiveData.removeObservers(this);
        });
    }


    /**
     * The details are stored before handleUI runs because its last branch reads currentPassword
     * from them.
     */
    private void handleProfileDetails(ProfileDetails details) {
        settingsModel.profileDetails = details;
         handleUI();
    }

    private void handleNotifications(Notifications notifications) {
        settingsModel.notifications = notifications;
    }

    /**
     * A shared login scheme hides saving and shows the event's own password masked. A Private or
     * RegPrivate event without password login hides saving and shows a message instead. Any other
     * case shows the user's password masked. Every string check ignores case.
     */
    private void handleUI() {
        trackEventDetails(eventsViewModel.getEventDetailsFromDB(mEventId)).observe(this, eventDetailModel -> {
            if (eventDetailModel.loginScheme.equalsIgnoreCase("same")) {
                saveBtn.setVisibility(View.GONE);
                passwordLay.setVisibility(View.GONE);
                showCurrentPassword(eventDetailModel.loginPassword);
            } else {
                // && binds tighter than ||, so this reads (Private and No) or (RegPrivate and No);
                // any other event type goes to the else branch.
                if (eventDetailModel.eventType.equalsIgnoreCase("Private") &&
                        eventDetailModel.loginWithPassword.equalsIgnoreCase("No") ||
                        eventDetailModel.eventType.equalsIgnoreCase("RegPrivate") &&
                                eventDetailModel.loginWithPassword.equalsIgnoreCase("No") ) {
                    saveBtn.setVisibility(View.GONE);
                    passwordLay.setVisibility(View.GONE);
                    currentPassMessage.setText(R.string.security_settings_your_pass_msg_no_passs);
                } else {
                    showCurrentPassword(settingsModel.profileDetails.currentPassword);
                }
            }
        });
    }

    /**
     * Removes every observer this fragment placed on the previous event-details source, then
     * records and returns the new one, so repeated handleUI calls leave a single live observer.
     */
    private <T> LiveData<T> trackEventDetails(LiveData<T> liveData) {
        if (eventDetailsLiveData != null) {
            eventDetailsLiveData.removeObservers(this);
        }
        eventDetailsLiveData = liveData;
        return liveData;
    }

    // Masks the password, leaving the first and the last two characters visible
    private void showCurrentPassword(String password) {
        // For example, secret1 (length 7) keeps indices 0, 5 and 6 and becomes s****t1; a password
        // of three characters or fewer is shown unmasked.
        String formattedPass = "";
        for (int i=0;i<password.length();i++) {
            if (i==0 || i== password.length()-1 || i== password.length()-2) {
                formattedPass = formattedPass + password.charAt(i);
            } else {
                formattedPass = formattedPass + "*";
            }
        }
        currentPasswordText.setText(formattedPass);
    }

    @OnClick(R.id.save_btn)
    public void saveSettings() {
        // Repeats the text watcher's rule because a gray icon can still be tapped. Both fields
        // must match and hold at least four characters, and profile details must already be there:
        // abcd in both fields passes, abc does not.
        if (settingsModel != null && settingsModel.profileDetails != null &&
                passwordEdt.getText().toString().equals(confirmPasswordEdt.getText().toString()) &&
                passwordEdt.getText().toString().length() > 3) {
            //call webservice..
            updatePassword();
        }
    }

    @OnClick(R.id.logout_option)
    public void logout() {
        showLogoutAlert();
    }

    private void showLogoutAlert() {
        // The dialog cannot be cancelled, so only its two buttons close it; logout is handed to
        // the host only when the host is a DashboardActivity.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.security_settings_logout_title))
                .setMessage(getString(R.string.security_settings_logout_message))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.security_settings_logout_cancel), (dialog, id) -> dialog.dismiss())
                .setPositiveButton(getString(R.string.security_settings_logout_ok), (dialog, id) -> {
                    if (getActivity() != null && getActivity() instanceof DashboardActivity) {
                        ((DashboardActivity)getActivity()).logout();
                    }
                    dialog.dismiss();
                });
        builder.show();
    }

    private void updatePassword() {
        // The user id is sent as text, "0" when nobody is signed in, and the Firebase token
        // defaults to an empty string.
        String userId = "" + SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mEventId, 0);
        String fireBaseToken = SharedPreferenceUtil.getSharedPreferenceValue("firebase_token", "");
        String newPassword = passwordEdt.getText().toString();
        String currentPassword = confirmPasswordEdt.getText().toString();

        // Grays the icon on every reply, including null, and leaves the typed text in place; a
        // status other than SUCCESS shows the first error.
        settingsViewModel.updatePassword(settingsModel, userId, fireBaseToken, newPassword, currentPassword).observe(this, response -> {
            disableSaveBtn();
            if (response == null) return;
            if (response.response.status.equalsIgnoreCase("SUCCESS")) {
                Toast.makeText(getActivity(), response.response.message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), response.response.errors.get(0), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Only tints the icon gray; the button stays clickable, which is why saveSettings checks
     * again.
     */
    private void disableSaveBtn() {
        saveBtn.setColorFilter(Color.GRAY);
    }

    private void enableSaveBtn() {
        saveBtn.clearColorFilter();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Ignores s and reads both fields, since the same watcher serves both.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (passwordEdt.getText().toString().equals(confirmPasswordEdt.getText().toString()) &&
                passwordEdt.getText().toString().length() > 3) {
           enableSaveBtn();
        } else {
            disableSaveBtn();
        }
    }
}
