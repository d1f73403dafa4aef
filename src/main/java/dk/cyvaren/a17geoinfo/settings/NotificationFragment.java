/*
 * Shows four switches for an event's notification preferences and sends changes to the server
 * through the settings view model. onCreateView binds the views and observes the event's settings.
 * Each settings update then fetches the stored notifications and the user's profile once, filling
 * the shared settingsModel. mNotifications is the working copy that the switches edit, while
 * notifications keeps the values last loaded so onPause can tell whether anything changed. Every
 * toggle, including those caused by loading, calls updateProfileInfo, which posts the whole
 * settingsModel.
 */
package dk.cyvaren.a17geoinfo.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.shared.util.Constants;
import dk.cyvaren.a17geoinfo.shared.util.Logger;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;
import dk.cyvaren.a17geoinfo.shared.webservice.Resource;

public class NotificationFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.top_module_title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.vote_switch)
    Switch voteSwitch;
    @BindView(R.id.update_switch)
    Switch updateSwitch;
    @BindView(R.id.invite_switch)
    Switch inviteSwitch;
    @BindView(R.id.message_switch)
    Switch messageSwitch;
    private int mEventColor;
    private int mEventId;
    /**
     * Working copy edited by the switches; it replaces settingsModel.notifications before each
     * update is sent.
     */
    private Notifications mNotifications;
    private AppSettingsViewModel settingsViewModel;
    /**
     * Latest settings from the view model. handleNotifications and handleProfileDetails fill its
     * fields in place, and each update sends it whole.
     */
    private SettingsModel settingsModel;
    /**
     * Values as last loaded, kept apart from mNotifications so onPause can compare the two.
     */
    private Notifications notifications;

    public static NotificationFragment newInstance(int eventColor, int eventIdPos) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putInt("event_color", eventColor);
        args.putInt("event_id", eventIdPos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEventColor = getArguments().getInt("event_color");
            mEventId = getArguments().getInt("event_id");
        }

        settingsViewModel = ViewModelProviders.of(this).get(AppSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        ButterKnife.bind(this, view);

        titleBg.setBackgroundColor(mEventColor);
        // A fresh working copy is made for each view, so its flags start null until notifications
        // load; eventId ties it to this event.
        mNotifications = new Notifications();
        mNotifications.eventId = mEventId;

        // Notifications and profile are requested only after settings arrive; see handleSettings.
        settingsViewModel.getSettings(mEventId).observe(getViewLifecycleOwner(), this::handleSettings);

        if (getActivity() != null && getActivity() instanceof DashboardActivity)
            ((DashboardActivity) getActivity()).lastLoadedMenuItem = Constants.LEVEL_2;

        // Listeners are attached here, so the setChecked calls in handleNotifications also reach
        // onCheckedChanged.
        voteSwitch.setOnCheckedChangeListener(this);
        inviteSwitch.setOnCheckedChangeListener(this);
        messageSwitch.setOnCheckedChangeListener(this);
        updateSwitch.setOnCheckedChangeListener(this);

        return view;
    }

    private void handleSettings(SettingsModel settingsModel) {
        // Falls back to 0 when nothing is stored under this event's key, and that 0 is still used
        // for the profile request.
        int userId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mEventId, 0);
        this.settingsModel = settingsModel;

        // Each observer removes itself after its first value, so every settings update starts a
        // fresh one-shot fetch instead of piling up observers.
        LiveData<Notifications> notificationsLiveData = settingsViewModel.getNotifications(mEventId);
        notificationsLiveData.observe(this, notifications -> {
            handleNotifications(notifications);
            notificationsLiveData.removeObservers(NotificationFragment.this);
        });

        LiveData<ProfileDetails> profileLiveData = settingsViewModel.getProfileDetails(mEventId, userId);
        profileLiveData.observe(this, new Observer<ProfileDetails>() {
            @Override
            public void onChanged(ProfileDetails profileDetails) {
                handleProfileDetails(profileDetails);
                profileLiveData.removeObservers(NotificationFragment.this);
            }
        });
    }

    private void handleProfileDetails(ProfileDetails profileDetails) {
        // Writes into the settingsModel that handleSettings stored before starting this fetch.
        this.settingsModel.profileDetails = profileDetails;
    }

    private void handleNotifications(Notifications notifications) {
        this.settingsModel.notifications = notifications;
        this.notifications = notifications;

        // A null result still replaces settingsModel.notifications but leaves the working copy and
        // the switches unchanged.
        if (this.notifications != null) {
            // All four are copied before any switch is set: each setChecked sends the whole set.
            mNotifications.votesUp = this.notifications.votesUp;
            mNotifications.groupInvitation = this.notifications.groupInvitation;
            mNotifications.messageUpdates = this.notifications.messageUpdates;
            mNotifications.eventUpdates = this.notifications.eventUpdates;
            // Only the value 1 turns a switch on; any other value turns it off.
            if (this.notifications.votesUp == 1) {
                voteSwitch.setChecked(true);
            } else {
                voteSwitch.setChecked(false);
            }
            if (this.notifications.groupInvitation == 1) {
                inviteSwitch.setChecked(true);
            } else {
                inviteSwitch.setChecked(false);
            }
            if (this.notifications.messageUpdates == 1) {
                messageSwitch.setChecked(true);
            } else {
                messageSwitch.setChecked(false);
            }
            if (this.notifications.eventUpdates == 1) {
                updateSwitch.setChecked(true);
            } else {
                updateSwitch.setChecked(false);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the toggled flag changes, stored as 1 or 0. For example, switching votes off sets
        // votesUp to 0 and leaves the other three as loaded.
        if (buttonView.getId() == R.id.vote_switch) {
            mNotifications.votesUp = isChecked ? 1 : 0;
        } else if (buttonView.getId() == R.id.update_switch) {
            mNotifications.eventUpdates = isChecked ? 1 : 0;
        } else if (buttonView.getId() == R.id.message_switch) {
            mNotifications.messageUpdates = isChecked ? 1 : 0;
        } else if (buttonView.getId() == R.id.invite_switch) {
            mNotifications.groupInvitation = isChecked ? 1 : 0;
        }
        // The working copy replaces the model's notifications, so the update carries all four
        // current flags.
        if (settingsModel != null) {
            settingsModel.notifications = mNotifications;
        }
        updateProfileInfo();
    }

    @Override
    public void onPause() {
        // Sends only when loaded values exist and at least one flag differs from them. For
        // example, loaded votesUp 1 against a working copy of 0 triggers a send, while four equal
        // flags skip it.
        if (notifications != null && (notifications.votesUp != mNotifications.votesUp ||
                notifications.groupInvitation != mNotifications.groupInvitation ||
                notifications.messageUpdates != mNotifications.messageUpdates ||
                notifications.eventUpdates != mNotifications.eventUpdates)) {
            settingsModel.notifications = mNotifications;
            updateProfileInfo();
        }
        super.onPause();
    }

    private void updateProfileInfo() {

        // Update Settings
        int userId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mEventId, 0);
        String fcmToken = SharedPreferenceUtil.getSharedPreferenceValue("firebase_token", "");
        // With a positive user id the profile must also be loaded. With 0 or less, only
        // notifications are required and the id is sent as that number, such as "0".
        if (userId > 0) {
            if (settingsModel != null && settingsModel.notifications != null && settingsModel.profileDetails != null) {
                // Each call observes a new LiveData with the fragment as owner and logs whatever
                // result comes back.
                LiveData<Resource<ArrayList<String>>> updateResult = settingsViewModel.updateSettings("", settingsModel, String.valueOf(userId), fcmToken, false);
                updateResult.observe(this, resource -> {
                    Logger.e(String.valueOf(resource));
                });
            }
        } else if (settingsModel != null && settingsModel.notifications != null) {
            LiveData<Resource<ArrayList<String>>> updateResult = settingsViewModel.updateSettings("", settingsModel, String.valueOf(userId), fcmToken, false);
            updateResult.observe(this, resource -> {
                Logger.e(String.valueOf(resource));
            });
        }
    }
}
