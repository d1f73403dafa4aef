/*
 * Shows one participant's profile within an event and lets the viewer favourite them, open a chat
 * with them, or add them to the phone's contacts. newInstance stores the image path and the
 * participant and event ids as arguments; onCreate reads them, and onCreateView observes the
 * stored event colours and the stored participant, whose delivery to handleDBParticipant fills the
 * views and posts one profile visit per view. Visit and favourite requests show the host
 * BaseActivity's progress view until their LiveData answer arrives, then update both the screen
 * and the stored participant. The signed-in id comes from shared preferences under
 * "signed_user_id_" plus the event id.
 */
package dk.cyvaren.a17geoinfo.participant.views;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import dk.cyvaren.a17geoinfo.BaseActivity;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel;
import dk.cyvaren.a17geoinfo.activeevents.model.ModuleModel;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.message.ChatFragment;
import dk.cyvaren.a17geoinfo.participant.ParticipantsViewModel;
import dk.cyvaren.a17geoinfo.participant.models.FavouriteStatusRequest;
import dk.cyvaren.a17geoinfo.participant.models.ParticipantModel;
import dk.cyvaren.a17geoinfo.participant.models.ProfileVisitRequest;
import dk.cyvaren.a17geoinfo.shared.customviews.MaterialLetterIcon;
import dk.cyvaren.a17geoinfo.shared.util.Constants;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;
import dk.cyvaren.a17geoinfo.shared.util.TimeHandler;

import java.util.List;

public class ParticipantDetailsFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ICON = "pt_icon";
    private static final String ARG_PARTICIPANT_ID = "participant_id";
    private static final String ARG_EVENT_ID = "event_id";
    /**
     * These views are assigned by ButterKnife.bind in onCreateView and are null before it runs.
     */
    @BindView(R.id.title_image)
    MaterialLetterIcon vImage;
    @BindView(R.id.forename)
    TextView vForename;
    @BindView(R.id.surname)
    TextView vSurname;
    @BindView(R.id.fav_count)
    TextView favouriteCount;
    @BindView(R.id.visits_count)
    TextView visitsCount;
    @BindView(R.id.fav_action)
    ImageView vFavourite;
    @BindView(R.id.msg_action)
    ImageView vMessage;
    @BindView(R.id.contacts_action)
    ImageView vContacts;
    @BindView(R.id.check_in_time)
    TextView lastVisitedTime;
    @BindView(R.id.description)
    TextView vDescription;
    @BindView(R.id.company_value)
    TextView vCompany;
    @BindView(R.id.company_layout)
    LinearLayout vCompanyLayout;
    @BindView(R.id.email_value)
    TextView vEmail;
    @BindView(R.id.email_layout)
    LinearLayout vEmailLayout;
    @BindView(R.id.linkedin_value)
    TextView vLinkedin;
    @BindView(R.id.linkedin_layout)
    LinearLayout vLinkedinLayout;
    @BindView(R.id.phone_value)
    TextView vPhone;
    @BindView(R.id.phone_layout)
    LinearLayout vPhoneLayout;
    @BindView(R.id.title_value)
    TextView vTitle;
    @BindView(R.id.title_layout)
    LinearLayout vTitleLayout;
    @BindView(R.id.pts_header_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.relativeLayoutProfileBG)
    RelativeLayout profileBG;

    private ParticipantsViewModel participantViewModel;
    private EventsViewModel eventsViewModel;
    /**
     * Last participant delivered from the database; it is null until the first delivery, and the
     * click handlers, profileVisitStatus and favouriteStatus read it, so they need it loaded.
     */
    private ParticipantModel mParticipantDB;
    /**
     * Guards saveProfileVisit so later deliveries of the participant within the same view do not
     * post another visit.
     */
    private boolean visitPosted;
    /**
     * Comes from the name argument; when null or empty the letter icon shows the participant's
     * full name instead of an image.
     */
    private String mImagePath;
    private int mParticipantsID;
    private int mEventID;
    /**
     * Working favourite count, parsed from the stored string on each participant delivery and
     * moved by one after each successful toggle.
     */
    private int favouriteCountDB;
    /**
     * Id of the first messages module found for the event; it stays 0 until getModuleByType
     * returns one.
     */
    private int messageModuleId;
    /**
     * Parsed primary event colour passed on to the chat; it stays 0 when the event has an empty
     * primary colour.
     */
    private int eventColor;

    public ParticipantDetailsFragment() {
    }

    /**
     * The name parameter is stored under ICON and later used as the image path; arguments are kept
     * by the framework when the fragment is recreated.
     */
    public static ParticipantDetailsFragment newInstance(String name, int participantID, int eventID) {
        ParticipantDetailsFragment fragment = new ParticipantDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ICON, name);
        args.putInt(ARG_PARTICIPANT_ID, participantID);
        args.putInt(ARG_EVENT_ID, eventID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay 0 and the image path stays null.
        if (getArguments() != null) {
            mImagePath = getArguments().getString(ICON);
            mParticipantsID = getArguments().getInt(ARG_PARTICIPANT_ID);
            mEventID = getArguments().getInt(ARG_EVENT_ID);
        }

        // Both ViewModels are scoped to this fragment, so they survive configuration changes but
        // are not shared with the host activity.
        participantViewModel = ViewModelProviders.of(this).get(ParticipantsViewModel.class);
        eventsViewModel = ViewModelProviders.of(this).get(EventsViewModel.class);

        // Only a DashboardActivity host gets lastLoadedMenuItem set to Constants.LEVEL_2; any
        // other host is left untouched.
        if (getActivity() != null) {
            if (getActivity() instanceof DashboardActivity)
                ((DashboardActivity) getActivity()).lastLoadedMenuItem = Constants.LEVEL_2;
        }


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_participants_details, container, false);
        ButterKnife.bind(this, v);
        // Observers use the view's lifecycle, so they stop when the view is destroyed even if the
        // fragment lives on. A non-empty primary colour string such as "#FF0000" is parsed once
        // for the header and kept in eventColor; an empty one leaves the layout's own background.
        eventsViewModel.getEventDetailsFromDB(mEventID).observe(getViewLifecycleOwner(), eventEntity -> {
            if (!eventEntity.primaryEventColour.isEmpty()) {
                titleLayout.setBackgroundColor(Color.parseColor(eventEntity.primaryEventColour));
                eventColor = Color.parseColor(eventEntity.primaryEventColour);
            }
            // The secondary colour only tints the profile background and is not kept in a field.
            if (!eventEntity.secondaryEventColour.isEmpty())
                profileBG.setBackgroundColor(Color.parseColor(eventEntity.secondaryEventColour));
        });

        // The int id is passed as a string to the lookup, and each new delivery of the participant
        // runs handleDBParticipant again.
        participantViewModel.getParticipantDetailsFromDB(String.valueOf(mParticipantsID)).observe(getViewLifecycleOwner(), this::handleDBParticipant);
        return v;
    }


    /**
     * Expects company, email, linkedIn, phone and userTitle to be non-null, since isEmpty is
     * called on each, favouriteCount to parse as an int and lastVisitedTime to parse as a long.
     */
    private void handleDBParticipant(ParticipantModel pt) {
        mParticipantDB = pt;
        // Picasso loads a non-empty image path; otherwise the letter icon gets foreName and
        // surName joined by a space.
        if (mImagePath != null && !mImagePath.isEmpty()) {
            Picasso.get().load(mImagePath).into(vImage);
        } else {
            vImage.setText(mParticipantDB.foreName + " " + mParticipantDB.surName);
        }
        vForename.setText(mParticipantDB.foreName);
        vForename.setSelected(true);
        vSurname.setText(mParticipantDB.surName);
        vSurname.setSelected(true);

        // The stored string is shown as-is before the label, so "4" reads as "4" followed by the
        // favourites text.
        favouriteCount.setText(mParticipantDB.favouriteCount + " " + getString(R.string.ParticipantsTextFavs));
        // A lastVisitedTime such as "1500" is above 0 and is formatted by
        // TimeHandler.getRelativeTimeFile; "0" or a negative value shows the never-visited text
        // instead.
        if (Long.valueOf(mParticipantDB.lastVisitedTime) > 0)
            lastVisitedTime.setText(TimeHandler.getRelativeTimeFile(Long.valueOf(mParticipantDB.lastVisitedTime), getActivity()));
        else lastVisitedTime.setText(getString(R.string.ParticipantsTextNeverVisited));

        // Each optional row is shown only for a non-empty value and is hidden with GONE, so an
        // empty row takes no space.
        if (!mParticipantDB.company.isEmpty()) {
            vCompanyLayout.setVisibility(View.VISIBLE);
            vCompany.setText(mParticipantDB.company);
        } else vCompanyLayout.setVisibility(View.GONE);

        if (!mParticipantDB.email.isEmpty()) {
            vEmailLayout.setVisibility(View.VISIBLE);
            vEmail.setText(mParticipantDB.email);
        } else vEmailLayout.setVisibility(View.GONE);

        if (!mParticipantDB.linkedIn.isEmpty()) {
            vLinkedinLayout.setVisibility(View.VISIBLE);
            vLinkedin.setText(mParticipantDB.linkedIn);
        } else vLinkedinLayout.setVisibility(View.GONE);

        if (!mParticipantDB.phone.isEmpty()) {
            vPhoneLayout.setVisibility(View.VISIBLE);
            vPhone.setText(mParticipantDB.phone);
        } else vPhoneLayout.setVisibility(View.GONE);

        // A title of exactly one space also counts as no title and hides the row.
        if (!mParticipantDB.userTitle.isEmpty() && !mParticipantDB.userTitle.equalsIgnoreCase(" ")) {
            vTitleLayout.setVisibility(View.VISIBLE);
            vTitle.setText(mParticipantDB.userTitle);
        } else vTitleLayout.setVisibility(View.GONE);

        vDescription.setText(mParticipantDB.description);

        if (mParticipantDB.isFavourite) vFavourite.setSelected(true);
        else vFavourite.setSelected(false);

        // Reset from the stored string on every delivery, so the next toggle starts from the saved
        // count.
        favouriteCountDB = Integer.valueOf(mParticipantDB.favouriteCount);

        // Besides reporting a match, the lookup may ask for READ_CONTACTS or hide the contacts
        // icon when permission is missing.
        if (isContactExist(pt.phone))
            vContacts.setSelected(true);
        else vContacts.setSelected(false);

        // 0 is the default when no user id is stored for this event.
        int signedInId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mEventID, 0);

        // The message action is only offered when the event has a messages module and the viewer is someone else
        LiveData<List<ModuleModel>> messageLiveData = eventsViewModel.getModuleByType(mEventID, "MODULE_MESSAGES");
        // This observer uses the fragment itself as lifecycle owner, not the view.
        messageLiveData.observe(this, moduleModels -> {
            // For signed-in id 12 viewing participant 7 with one messages module, the icon shows
            // and messageModuleId takes that module's id. Viewing yourself (12 on 12) or being
            // signed out (0) hides it with INVISIBLE, which keeps its space.
            if (moduleModels != null && moduleModels.size() > 0 && signedInId > 0 && signedInId != mParticipantsID) {
                messageModuleId = moduleModels.get(0).id;
                vMessage.setVisibility(View.VISIBLE);
            } else vMessage.setVisibility(View.INVISIBLE);
            // Only the first answer is used; the observer is removed right after it runs.
            messageLiveData.removeObservers(this);
        });

        // The visit is posted once the participant is loaded: its answer adds to the stored count.
        if (!visitPosted) {
            // Set before posting so that the post can't start twice from later deliveries.
            visitPosted = true;
            saveProfileVisit();
        }
    }

    /**
     * The visit is posted each time the view is created (after the participant loads), not once per fragment.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This reset runs before the first participant delivery, because observers on the view
        // lifecycle receive data only once it is started.
        visitPosted = false;
    }

    /**
     * Posts a visit for another person's profile and leaves the count to profileVisitStatus; for
     * the viewer's own profile it just shows the stored count.
     */
    private void saveProfileVisit() {
        int signedInId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mEventID, 0);
        // Your own profile is not posted as a visit; the stored count is shown instead.
        if (signedInId != mParticipantsID) {
            // Example: signed-in 12 opening participant 7 in event 3 sends userId "12", profileId
            // "7" and sessionId "3".
            ProfileVisitRequest profileVisitRequest = new ProfileVisitRequest();
            profileVisitRequest.sessionId = String.valueOf(mEventID);
            profileVisitRequest.userId = String.valueOf(signedInId);
            profileVisitRequest.profileId = String.valueOf(mParticipantsID);

            // profileVisitStatus handles the answer and dismisses the progress view shown next.
            participantViewModel.setProfileVisit(profileVisitRequest).observe(this, this::profileVisitStatus);
            // The host is cast to BaseActivity, so this fragment must sit in one to show the
            // progress view.
            if (getActivity() != null)
                ((BaseActivity) getActivity()).showProgressView(R.string.loading);
        } else {
            // A null stored count shows as "0" followed by the visits text.
            if (mParticipantDB != null && mParticipantDB.visitCount != null)
                visitsCount.setText(mParticipantDB.visitCount + " " + getString(R.string.ParticipantsTextVisits));
            else visitsCount.setText("0 " + getString(R.string.ParticipantsTextVisits));
        }
    }

    /**
     * visitSuccess must be non-null because it is unboxed. On success the count goes up by one
     * locally and is saved, so "4" becomes 5. This needs mParticipantDB to be loaded with a
     * numeric or null visitCount; null counts as 0. On failure the stored count is shown.
     */
    private void profileVisitStatus(Boolean visitSuccess) {
        if (visitSuccess) {
            int visitCount = (mParticipantDB.visitCount != null ? Integer.parseInt(mParticipantDB.visitCount) : 0) + 1;
            // The incremented count is saved so later loads start from it.
            participantViewModel.setProfileVisitsDB(visitCount, mParticipantsID);
            visitsCount.setText(visitCount + " " + getString(R.string.ParticipantsTextVisits));
        } else if (mParticipantDB.visitCount != null)
            visitsCount.setText(mParticipantDB.visitCount + " " + getString(R.string.ParticipantsTextVisits));
        else visitsCount.setText("0 " + getString(R.string.ParticipantsTextVisits));
        if (getActivity() != null)
            ((BaseActivity) getActivity()).dismissProgressView();

    }


    /**
     * The star is toggled before the request is sent, and its new selected state later tells
     * favouriteStatus which way to move the count. The viewer's own profile can't be favourited,
     * so a toast shows instead.
     */
    @OnClick(R.id.fav_action)
    void setFavourite() {
        int signedInId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mEventID, 0);
        if (signedInId != mParticipantsID) {
            if (vFavourite.isSelected()) {
                vFavourite.setSelected(false);
                setFavouriteStatus(false);
            } else {
                vFavourite.setSelected(true);
                setFavouriteStatus(true);
            }
        } else
            Toast.makeText(getActivity(), R.string.ParticipantsFavouriteMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Example: signed-in 12 marking participant 7 in event 3 sends userId "12", favouriteUser "7",
     * sessionId "3" and favourite "1"; unmarking sends "0".
     */
    private void setFavouriteStatus(boolean status) {
        FavouriteStatusRequest favouriteStatusRequest = new FavouriteStatusRequest();
        favouriteStatusRequest.sessionId = String.valueOf(mEventID);
        int signedInId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mEventID, 0);
        favouriteStatusRequest.userId = String.valueOf(signedInId);
        favouriteStatusRequest.favouriteUser = String.valueOf(mParticipantsID);
        if (status)
            favouriteStatusRequest.favourite = "1";
        else
            favouriteStatusRequest.favourite = "0";

        // Each call adds a new observer; favouriteStatus handles its answer and dismisses the
        // progress view shown below.
        participantViewModel.setFavouriteStatus(favouriteStatusRequest).observe(this, this::favouriteStatus);

        if (getActivity() != null)
            ((BaseActivity) getActivity()).showProgressView(R.string.loading);

    }

    /**
     * On failure the icon is set back to its state before the click and the progress view is dismissed.
     * On success the flag and the adjusted count are both saved.
     */
    private void favouriteStatus(Boolean favouriteSuccess) {
        if (favouriteSuccess) {
            // The icon's selected state is the state just requested: selected means the mark was
            // added, so a count of 4 becomes 5; unselected means it was removed, so 4 becomes 3.
            if (vFavourite.isSelected()) {
                participantViewModel.setFavouriteStatusDB(true, mParticipantsID);
                favouriteCountDB++;
                favouriteCount.setText(favouriteCountDB + " " + getString(R.string.ParticipantsTextFavs));
            } else {
                participantViewModel.setFavouriteStatusDB(false, mParticipantsID);
                favouriteCountDB--;
                favouriteCount.setText(favouriteCountDB + " " + getString(R.string.ParticipantsTextFavs));
            }
            // The adjusted count is saved as well, so the next delivery's favouriteCountDB starts
            // from the value now on screen.
            participantViewModel.setFavouriteCountsDB(favouriteCountDB, mParticipantsID);
        } else vFavourite.setSelected(mParticipantDB.isFavourite);
        if (getActivity() != null)
            ((BaseActivity) getActivity()).dismissProgressView();
    }

    /**
     * Flips the message icon's selected state, then opens a chat through the dashboard, so the
     * host must be a DashboardActivity. The chat gets the event id, the found messages module id,
     * the event colour, the participant's name, id and image.
     */
    @OnClick(R.id.msg_action)
    void sendMessage() {
        if (vMessage.isSelected())
            vMessage.setSelected(false);
        else vMessage.setSelected(true);
        // Name shown in the chat: foreName and surName joined by a space.
        String participantDetail = mParticipantDB.foreName + " " + mParticipantDB.surName;
        ((DashboardActivity) getActivity()).loadFragment(
                ChatFragment.newInstance(mEventID, messageModuleId, eventColor, participantDetail, mParticipantDB.id, mParticipantDB.image), false, "");
    }

    /**
     * Opens the system insert-contact screen filled in with the name, work email and work phone;
     * request code 20 links its result to onActivityResult.
     */
    @OnClick(R.id.contacts_action)
    void addToContacts() {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, mParticipantDB.foreName + " " + mParticipantDB.surName);
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, mParticipantDB.email);
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, mParticipantDB.phone);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        // Asks the contacts app to close after saving, so the user returns to this screen.
        intent.putExtra("finishActivityOnSaveCompleted", true);
        startActivityForResult(intent, 20);
    }

    /**
     * Only RESULT_OK for request 20 selects the contacts icon; a cancelled insert leaves the icon
     * as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            vContacts.setSelected(true);
        }
    }

    /**
     * Returns true only when a PhoneLookup query for the number finds at least one contact. It
     * returns false for a null or empty number, a missing activity, or missing permission; in the
     * last case it asks for READ_CONTACTS with code 60 or, if an earlier request was denied, hides
     * the contacts icon.
     */
    private boolean isContactExist(String phone) {
        boolean isAccessDenied;
        // The denial flag is stored by onRequestPermissionsResult, so after one refusal later
        // loads hide the icon without asking again.
        isAccessDenied = SharedPreferenceUtil.getBooleanSharedPreferenceValue("read_contact_permission_denied");
        if (phone != null && !phone.isEmpty()) {
            // Uri.encode escapes the number, so characters such as "+" or spaces stay inside the
            // path segment.
            Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
            String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};
            if (getActivity() != null) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    // try-with-resources closes the cursor on every path, including the early
                    // return on a match.
                    try (Cursor cur = getActivity().getContentResolver().query(lookupUri, mPhoneNumberProjection, null, null, null)) {
                        if (cur != null) {
                            // moveToFirst is false for an empty cursor, so any single match is
                            // enough.
                            if (cur.moveToFirst())
                                return true;
                        }
                    }
                } else {
                    if (!isAccessDenied) {
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 60);
                    } else vContacts.setVisibility(View.GONE);
                }
            }
        }
        return false;
    }

    /**
     * Handles the answer to request 60; an empty grantResults array counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 60) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The lookup is repeated now that permission is held; this reads mParticipantDB,
                // so the participant must already be loaded.
                if (isContactExist(mParticipantDB.phone)) vContacts.setSelected(true);
                else vContacts.setSelected(false);
                SharedPreferenceUtil.setSharedPreferenceValue("read_contact_permission_denied", false);
            } else {
                // The denial is stored so that isContactExist hides the icon on later loads
                // instead of asking again.
                vContacts.setVisibility(View.GONE);
                SharedPreferenceUtil.setSharedPreferenceValue("read_contact_permission_denied", true);
            }
        }
    }

}
