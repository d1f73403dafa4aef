/*
 * Settings screen for one event, driven by the event id and colour stored in the fragment
 * arguments. On view creation it loads the stored last-update timestamp for "settings_api" and
 * sends it with the user and device ids in a settings request. The result is written to local
 * storage, shown in the profile fields, then read back into settingsModel, with notifications and
 * profile details attached to it asynchronously. Text edits and photo pick or remove callbacks
 * compare the screen with settingsModel.profileDetails to grey or clear the save icon. A
 * successful save repeats the timestamp-then-settings load.
 */
package dk.cyvaren.a17geoinfo.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import dk.cyvaren.a17geoinfo.Agenda;
import dk.cyvaren.a17geoinfo.BaseActivity;
import dk.cyvaren.a17geoinfo.LinkLoadActivity;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.shared.customviews.MaterialLetterIcon;
import dk.cyvaren.a17geoinfo.shared.model.ModuleListRequestModel;
import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel;
import dk.cyvaren.a17geoinfo.shared.updatedTime.UpdatedTimeViewModel;
import dk.cyvaren.a17geoinfo.shared.util.CameraUtil;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.util.FileUtils;
import dk.cyvaren.a17geoinfo.shared.util.ImagesActionListener;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;
import dk.cyvaren.a17geoinfo.shared.webservice.Resource;

import java.io.IOException;
import java.util.ArrayList;

public class SettingsFragment extends Fragment implements ImagesActionListener, TextWatcher {
    /**
     * Single source for the remote settings request, the local inserts and reads, and the profile
     * update call.
     */
    private AppSettingsViewModel settingsViewModel;
    private UpdatedTimeViewModel updatedTimeViewModel;
    /**
     * Path of a newly chosen photo waiting to be uploaded; an empty string means no new photo,
     * which the change checks test through its length.
     */
    private String imageFile = "";
    /**
     * Stays null until handleSettings runs, and while it is null both the save click and
     * afterTextChanged do nothing.
     */
    private SettingsModel settingsModel;

    @BindView(R.id.top_module_title) TextView title;
    @BindView(R.id.top_module_title_bg) RelativeLayout titleBg;
    @BindView(R.id.profile_layout) RelativeLayout profileLayout;
    @BindView(R.id.security_option) View securityOption;
    @BindView(R.id.role_layout) View roleLayout;
    @BindView(R.id.role_view) TextView roleText;
    @BindView(R.id.first_name) EditText first_name;
    @BindView(R.id.last_name) EditText last_name;
    @BindView(R.id.partner) EditText partner;
    @BindView(R.id.profile_image) MaterialLetterIcon profileImage;
    @BindView(R.id.profile_image_empty) MaterialLetterIcon profileImageEmpty;
    @BindView(R.id.save_btn) ImageView saveBtn;
    @BindView(R.id.app_version) TextView appVersion;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    /**
     * Colour applied to the title bar, the profile area and every screen opened from here; it
     * stays 0 when no arguments were set.
     */
    private int mEventColor;
    /**
     * Set by onImageRemoved and cleared by updateUI and onImageSuccess; it counts as an unsaved
     * change and is sent with the update request.
     */
    private boolean isRemovePhoto = false;
    private int eventID;
    /**
     * Tells the image chooser whether a server photo is currently shown.
     */
    private boolean isDPExist = false;

    public SettingsFragment(){}

    /**
     * The values go into the arguments Bundle rather than fields so they survive the fragment
     * being recreated; onCreate reads them back under the same keys.
     */
    public static Fragment newInstance(int eventId, int eventColor) {
        Fragment  fragment = new SettingsFragment();
        Bundle args  = new Bundle();
        args.putInt("event_color", eventColor);
        args.putInt("event_id", eventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments()!=null){

            mEventColor = getArguments().getInt("event_color");
            eventID = getArguments().getInt("event_id");
        }
        // Both view models are scoped to this fragment, so they are kept across configuration
        // changes of this fragment.
        settingsViewModel = ViewModelProviders.of(this).get(AppSettingsViewModel.class);
        updatedTimeViewModel = ViewModelProviders.of(this).get(UpdatedTimeViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        titleBg.setBackgroundColor(mEventColor);
        //Setting the profile layout color
        int userId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_"
                +eventID, 0);

        // A stored user id of 0 means nobody is signed in for this event, so the profile, security
        // and role sections are hidden.
        if (userId != 0) {
            profileLayout.setBackgroundColor(mEventColor);
        } else {
            profileLayout.setVisibility(View.GONE);
            securityOption.setVisibility(View.GONE);
            roleLayout.setVisibility(View.GONE);
        }

        progressBar.getIndeterminateDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);

        // Both photo views become squares of 30% of the screen width, for example 1080 px gives
        // 324 x 324; this is skipped when the host is not a BaseActivity.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            profileImage.getLayoutParams().width = (int) (0.3 * ((BaseActivity) getActivity()).getScreenWidth());
            profileImage.getLayoutParams().height = (int) (0.3 * ((BaseActivity) getActivity()).getScreenWidth());

            profileImageEmpty.getLayoutParams().width = (int) (0.3 * ((BaseActivity) getActivity()).getScreenWidth());
            profileImageEmpty.getLayoutParams().height = (int) (0.3 * ((BaseActivity) getActivity()).getScreenWidth());
        }

        // The save icon starts greyed, and the watchers are attached only after the initial state
        // is set.
        disableSaveBtn();
        first_name.addTextChangedListener(this);
        last_name.addTextChangedListener(this);
        partner.addTextChangedListener(this);

        String version = getString(R.string.settings_app_version) + " " + CommonUtil.getVersionName();
        appVersion.setText(version);

        // Every emission of the stored timestamp starts a settings request; loadData removes this
        // observer once the server returns a new timestamp.
        updatedTimeViewModel.loadLastUpdateTime(eventID, "settings_api","");
        updatedTimeViewModel.getLastUpdatedTime().observe(SettingsFragment.this, updatedTimeModel -> {

            getSettingsData(updatedTimeModel);
        });

        return view;
    }

    /**
     * Builds the settings request from the event id, the stored user id (0 if none) and the stored
     * device token, sending an empty timestamp when no stored value exists.
     */
    private void getSettingsData(LastUpdatedTimeModel updatedTimeModel) {

        int userID = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + eventID, 0);
        ModuleListRequestModel moduleListRequestModel = new ModuleListRequestModel();

        moduleListRequestModel.sessionId = String.valueOf(eventID);
        moduleListRequestModel.userId = String.valueOf(userID);
        moduleListRequestModel.deviceId = SharedPreferenceUtil.getSharedPreferenceValue("firebase_token","");
        moduleListRequestModel.timestamp = updatedTimeModel!=null? updatedTimeModel.lastUpdatedTime : "";

        // The spinner is hidden again in loadData once a response arrives.
        progressBar.setVisibility(View.VISIBLE);
        LiveData<Resource<SettingsModel>> information = settingsViewModel.getSettingsData(moduleListRequestModel);
        information.observe(SettingsFragment.this, resource -> {
            if (resource != null) {
                // The observer is removed after the first non-null resource, so loadData runs once
                // per request; null emissions are ignored.
                information.removeObservers(SettingsFragment.this);
                loadData(resource);
            }
        });
    }

    /**
     * Keeps the stored settings, then fills in notifications and, only for a signed-in user,
     * profile details from separate local queries. settingsModel must be assigned before those
     * queries are observed, because the two handlers drop their result while it is null.
     */
    private void handleSettings(SettingsModel input){
        int userID = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_"
                +eventID, 0);
        this.settingsModel = input;

        LiveData<Notifications> notificationsLiveData = settingsViewModel.getNotifications(eventID);
        notificationsLiveData.observe(this, notifications -> {
            notificationsLiveData.removeObservers(this);

            handleNotifications(notifications);
        });

        if(userID>0) {
            LiveData<ProfileDetails> profileDetailsLiveData = settingsViewModel.getProfileDetails(eventID, userID);
            profileDetailsLiveData.observe(this, profileDetails -> {
                profileDetailsLiveData.removeObservers(this);

                handleProfileDetails(profileDetails);
            });
        }
        // The spinner is hidden at once, without waiting for the two queries above.
        progressBar.setVisibility(View.GONE);
    }

    private void handleProfileDetails(ProfileDetails profileDetails) {

        if(settingsModel != null)
            settingsModel.profileDetails = profileDetails;
    }

    /**
     * Copies server profile values into the form and the photo area; a pending photo removal is
     * discarded.
     */
    private void updateUI(ProfileDetails profileDetails){

        first_name.setText(profileDetails.foreName);
        last_name.setText(profileDetails.surName);
        partner.setText(profileDetails.userTitle);
        roleText.setText(profileDetails.userRole);
        isRemovePhoto = false;

        setProfileText(profileDetails);

        // A non-empty image name is turned into a URL from event id, user id and name and loaded
        // with Picasso; otherwise the initials view is shown.
        if(profileDetails.userImage!=null && !profileDetails.userImage.isEmpty()) {
            String path = CommonUtil.getParticipantImageUrl(eventID, profileDetails.userId, profileDetails.userImage);
            Picasso.get().load(path).into(profileImage);
            profileImage.setBorderWidth(1);
            profileImage.setVisibility(View.VISIBLE);
            profileImageEmpty.setVisibility(View.INVISIBLE);
            isDPExist = true;
        }
        else{
            profileImageEmpty.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.INVISIBLE);
            isDPExist = false;
        }
    }

    private void handleNotifications(Notifications notifications){
        if(settingsModel!=null)
            settingsModel.notifications = notifications;
    }

    /**
     * Persists the settings, notifications and any profile details, updates the form, then reads
     * the settings back through handleSettings so settingsModel holds the stored copy.
     */
    private void loadData(Resource<SettingsModel> resource) {
        progressBar.setVisibility(View.GONE);
        if(resource==null || resource.result==null)
            return;

        settingsViewModel.insertSettings(resource.result);
        settingsViewModel.insertNotification(resource.result.notifications);
        if(resource.result.profileDetails!=null) {
            settingsViewModel.insertProfileDetails(resource.result.profileDetails);
            updateUI(resource.result.profileDetails);
        }

        LiveData<SettingsModel> information = settingsViewModel.getSettings(eventID);
        information.observe(this, model -> {
            information.removeObservers(this);

            handleSettings(model);
        });
        // Storing the server timestamp means the next request carries it; removing the timestamp
        // observer keeps later emissions from starting another settings request.
        if (resource.response.timestamp!=null){
            LastUpdatedTimeModel lastUpdatedTimeModel = CommonUtil.getLastUpdateTime(eventID, "settings_api", "",resource.response.timestamp);
            updatedTimeViewModel.updateTimeDB(lastUpdatedTimeModel);
            updatedTimeViewModel.getLastUpdatedTime().removeObservers(SettingsFragment.this);
        }
    }

    /**
     * Builds the initials text from the first word of each name, e.g. "Anna Maria" and "Berg
     * Olsen" give "Anna Berg"; with only a forename the text keeps a trailing space.
     */
    private void setProfileText(ProfileDetails profileDetails){
        String profileText ="";
        if(profileDetails.foreName!=null && !profileDetails.foreName.isEmpty()) {
            String[] split = profileDetails.foreName.split(" ");
            profileText = profileText + split[0] + " ";
        }

        if(profileDetails.surName!=null && !profileDetails.surName.isEmpty()) {
            String[] split = profileDetails.surName.split(" ");
            profileText = profileText + split[0];
        }

        profileImageEmpty.setText(profileText);
    }

    @OnClick(R.id.profile_details)
    public void profileDetails(){
        loadFragment(ProfileSettingsFragment.newInstance(mEventColor,eventID));
    }

    @OnClick(R.id.disclaimer_details)
    public void disclaimer(){

        // Opens the stored privacy URL in LinkLoadActivity with the event colour, using a slide-up
        // animation.
        Intent intent = new Intent(getActivity(), LinkLoadActivity.class);
        intent.putExtra("load_url", SharedPreferenceUtil.getSharedPreferenceValue("privacy_url", ""));
        intent.putExtra("event_color", mEventColor);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_up_activity, R.anim.slide_down_activity);
    }

    @OnClick(R.id.manage_secondaries_details)
    public void groupDetails(){

    }

    @OnClick(R.id.manage_pins_details)
    public void pinsDetails(){

    }

    @OnClick(R.id.social_details)
    public void socialDetails(){

    }

    @OnClick(R.id.notification_details)
    public void notificationDetails(){

        loadFragment(NotificationFragment.newInstance(mEventColor,eventID));
    }

    @OnClick(R.id.security_details)
    public void securityDetails(){

        loadFragment(UpdatePasswordFragment.newInstance(mEventColor,eventID));
    }

    @OnClick(R.id.privacy_details)
    public void privacyDetails(){

        // 2 = privacy page
        loadFragment(AboutAppFragment.newInstance(mEventColor, eventID, 2));
    }

    @OnClick(R.id.tutorial_details)
    public void tutorialDetails(){

    }

    @OnClick(R.id.about_details)
    public void aboutDetails(){

        // 1 = about page
        loadFragment(AboutAppFragment.newInstance(mEventColor, eventID, 1));
    }

    @OnClick(R.id.save_btn)
    public void saveProfile(){
        // Sends an update only when something differs from the loaded profile. Names are compared
        // ignoring case, so changing "anna" to "Anna" alone does not count as a change.
        if(settingsModel!=null && settingsModel.profileDetails!=null) {
            if (!settingsModel.profileDetails.foreName.equalsIgnoreCase(first_name.getText().toString())
                    || !settingsModel.profileDetails.surName.equalsIgnoreCase(last_name.getText().toString())
                    || !settingsModel.profileDetails.userTitle.equalsIgnoreCase(partner.getText().toString())
                    || isRemovePhoto
                    || imageFile.length() > 0) {
                updateProfileInfo();
            }
        }
    }

    @OnClick({R.id.profile_image, R.id.profile_image_empty, R.id.edit_icon})
    public void showFileChooser(){
        // The host is cast to DashboardActivity; its chooser reports back through onImageSuccess
        // or onImageRemoved on this fragment.
        if(getActivity()!=null)
            ((DashboardActivity)getActivity()).openImageChooser(this, isDPExist);
    }

    /**
     * Swaps the shared fragment container for the given screen and adds it to the back stack, so
     * Back returns here with the reverse animation.
     */
    private void loadFragment(Fragment fragment) {
        // create a FragmentTransaction to begin the transaction and replace the Fragment
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // replace the FrameLayout with new Fragment
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit(); // save the changes
    }

    @Override
    public void onImageSuccess(Uri selectedImage, String path, int type) {
        // Choosing a new photo cancels any pending removal.
        isRemovePhoto = false;
        // 100 = image taken with the camera
        if(type == 100) {
            // Camera photos are read from the path kept by the CameraUtil singleton; that same
            // path is stored for upload.
            imageFile = CameraUtil.getInstance().mCurrentPhotoPath;
            Bitmap bitmap = BitmapFactory.decodeFile(CameraUtil.getInstance().mCurrentPhotoPath);
            profileImage.setImageBitmap(bitmap);
            profileImage.setVisibility(View.VISIBLE);
            profileImageEmpty.setVisibility(View.INVISIBLE);
        }
        else {

            // Gallery images are resolved to a file path for upload and decoded separately for the
            // preview. If decoding throws, the preview is unchanged but the path stays set and
            // save is still enabled.
            imageFile = FileUtils.getPath(getActivity(), selectedImage);

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                profileImage.setImageBitmap(bitmap);
                profileImage.setVisibility(View.VISIBLE);
                profileImageEmpty.setVisibility(View.INVISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        enableSaveBtn();
    }

    @Override
    public void onImageRemoved() {

        // Marks the photo for deletion and drops any pending new photo, showing the initials view
        // instead.
        isRemovePhoto = true;
        imageFile = "";
        enableSaveBtn();

        profileImage.setVisibility(View.INVISIBLE);
        profileImageEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    private void updateProfileInfo() {
        // The user id is sent as text, "0" when none is stored.
        String userId = ""+SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_"
                +eventID, 0);
        String token = SharedPreferenceUtil.getSharedPreferenceValue("firebase_token","");
        // The edited values are written into settingsModel before the network check, so they stay
        // there even if nothing is sent.
        settingsModel.profileDetails.foreName = first_name.getText().toString();
        settingsModel.profileDetails.surName = last_name.getText().toString();
        settingsModel.profileDetails.userTitle = partner.getText().toString();

        if(CommonUtil.haveNetworkConnection()) {
            // Only a response whose status equals "SUCCESS", ignoring case, clears the pending
            // photo and reloads settings; other results leave the screen unchanged.
            LiveData<Resource<ArrayList<String>>> updateSettings = settingsViewModel.updateSettings(imageFile, settingsModel, userId, token, isRemovePhoto);
            updateSettings.observe(SettingsFragment.this, resource -> {
                if (resource != null && resource.response != null && resource.response.status.equalsIgnoreCase("SUCCESS")) {
                    imageFile = "";
                    disableSaveBtn();
                    Toast.makeText(Agenda.getContext(), R.string.settings_save_profile, Toast.LENGTH_SHORT).show();

                    // The reload goes through the timestamp again, and updateUI then clears
                    // isRemovePhoto if the response includes profile details.
                    updatedTimeViewModel.loadLastUpdateTime(eventID, "settings_api", "");
                    updatedTimeViewModel.getLastUpdatedTime().observe(SettingsFragment.this, updatedTimeModel -> {
                        getSettingsData(updatedTimeModel);
                    });
                }
            });
        }
        else {
            Toast.makeText(Agenda.getContext(), R.string.common_no_network, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after any edit in the three fields. Save is greyed only when all three match the loaded
     * profile ignoring case and no photo change is pending; otherwise it is re-enabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if(settingsModel!=null && settingsModel.profileDetails!=null) {
            if (settingsModel.profileDetails.foreName.equalsIgnoreCase(first_name.getText().toString())
                    && settingsModel.profileDetails.surName.equalsIgnoreCase(last_name.getText().toString())
                    && settingsModel.profileDetails.userTitle.equalsIgnoreCase(partner.getText().toString())
                    && !isRemovePhoto
                    && imageFile.length() <= 0) {
                disableSaveBtn();
            } else {
                enableSaveBtn();
            }
        }
    }

    /**
     * Greying is visual only; the click handler still runs and does its own change check.
     */
    private void disableSaveBtn(){

        saveBtn.setColorFilter(Color.GRAY);
    }

    private void enableSaveBtn(){

        saveBtn.clearColorFilter();
    }

}
