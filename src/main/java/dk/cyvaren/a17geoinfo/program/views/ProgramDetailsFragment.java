/*
 * Shows one program item of an event module and lets the user page through its sibling items. The
 * item ID and the ordered list of sibling IDs come from the fragment arguments, and the event and
 * module come from an activity-scoped EventsViewModel. Once the stored last-update time is known,
 * a details request is sent. The reply is written into the local database, and the screen is then
 * drawn from database observers rather than from the reply itself. The flow runs onCreate,
 * onCreateView, handleEventDetails, handleProgramDetails and then loadDetails, which starts the
 * speaker, file and favourite observers. Calendar features need READ_CALENDAR, and a refusal is
 * remembered in shared preferences.
 */
package dk.cyvaren.a17geoinfo.program.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView;
import dk.cyvaren.a17geoinfo.note.views.SingleNoteFragment;
import dk.cyvaren.a17geoinfo.program.ProgramDetailsViewModel;
import dk.cyvaren.a17geoinfo.program.ProgramsViewModel;
import dk.cyvaren.a17geoinfo.program.models.FilesModel;
import dk.cyvaren.a17geoinfo.program.models.ProgramDetailsModel;
import dk.cyvaren.a17geoinfo.program.models.ProgramDetailsModelView;
import dk.cyvaren.a17geoinfo.program.models.ProgramDetailsRequestModel;
import dk.cyvaren.a17geoinfo.program.models.ProgramModel;
import dk.cyvaren.a17geoinfo.program.models.SpeakersModel;
import dk.cyvaren.a17geoinfo.shared.updatedTime.UpdatedTimeViewModel;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.util.Logger;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ProgramDetailsFragment extends Fragment {

    @BindView(R.id.articleImage)
    ImageView articleImage;

    @BindView(R.id.program_title)
    TextView programTitle;

    @BindView(R.id.set_fav)
    ImageView vFavourite;

    @BindView(R.id.open_calender)
    ImageView vCalendar;


    @BindView(R.id.program_time)
    TextView programTime;

    @BindView(R.id.program_location)
    TextView programLocation;

    @BindView(R.id.program_description)
    WebView programDescription;


    @BindView(R.id.speakers_list)
    RecyclerView speakersList;

    @BindView(R.id.previous_page)
    TextView previousPage;
    @BindView(R.id.next_page)
    TextView nextPage;
    @BindView(R.id.left_arrow)
    ImageView leftArrow;
    @BindView(R.id.right_arrow)
    ImageView rightArrow;
    @BindView(R.id.program_details_toolbar)
    RelativeLayout header_bg;
    @BindView(R.id.pg_container)
    NestedScrollView programContainer;
    @BindView(R.id.noDataView)
    ImageView noDataView;
    @BindView(R.id.open_note)
    ImageView noteIcon;
    @BindView(R.id.mItitle)
    TextView mModuleTitle;
    @BindView(R.id.LayoutFileAction)
    LinearLayout actionFiles;
    @BindView(R.id.LayoutMapAction)
    LinearLayout actionMap;
    @BindView(R.id.LayoutCalenderAction)
    LinearLayout actionCalendar;
    @BindView(R.id.navigation_layout)
    LinearLayout navigationLayout;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.speaker_layout)
    RelativeLayout speakersLayout;
    @BindView(R.id.layoutNoteAction)
    LinearLayout layoutNoteAction;

    private ProgramDetailsViewModel programDetailsViewModel;
    private UpdatedTimeViewModel updatedTimeViewModel;
    /**
     * ID of the program item on screen. It comes from the "item_id" argument and is used both in
     * the request and as the database key for details, speakers, files and favourite state.
     */
    private int itemID;
    /**
     * Stays -1 unless setNavigationLayout finds an ID before itemID in mProgramIDs.
     */
    private int mPreviousProgramID = -1;
    /**
     * Stays -1 unless setNavigationLayout finds an ID after itemID in mProgramIDs.
     */
    private int mNextProgramID = -1;
    /**
     * Ordered list that defines paging. Each paged instance receives the same list again, so
     * previous and next stay consistent.
     */
    private ArrayList<Integer> mProgramIDs;
    private EventModuleView mEventModuleView;
    /**
     * Start timestamp as given by the details model, set in loadDetails. onResume treats -1 as
     * "details not loaded yet" and skips the calendar check.
     */
    private long mProgramStartTime = -1;
    private long mProgramEndTime = -1;
    /**
     * Last details loaded from the database. The click handlers read it, so they assume
     * loadDetails has already run.
     */
    private ProgramDetailsModel mDetails;
    private ProgramsViewModel programViewModel;
    /**
     * Linked item ID taken from ProgramModel.childParent, where 0 means no link. When it is
     * non-zero, favourite changes are written to that ID as well.
     */
    private int childParentId = 0;

    public ProgramDetailsFragment() {

    }

    /**
     * The keys "program_ids" and "item_id" must match the ones read in onCreate.
     */
    public static ProgramDetailsFragment newInstance(ArrayList<Integer> programIDs, int itemID) {
        ProgramDetailsFragment fragment = new ProgramDetailsFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("program_ids", programIDs);
        args.putInt("item_id", itemID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, itemID stays 0 and mProgramIDs stays null.
        if (getArguments() != null) {
            itemID = getArguments().getInt("item_id");
            mProgramIDs = getArguments().getIntegerArrayList("program_ids");
        }
        // These ViewModels are scoped to this fragment, so every paged instance gets its own.
        // EventsViewModel is scoped to the activity, so the current event and module are shared
        // across screens.
        programDetailsViewModel = ViewModelProviders.of(this).get(ProgramDetailsViewModel.class);
        updatedTimeViewModel = ViewModelProviders.of(this).get(UpdatedTimeViewModel.class);
        programViewModel = ViewModelProviders.of(this).get(ProgramsViewModel.class);

        if (getActivity() != null) {
            EventsViewModel eventsViewModel = ViewModelProviders.of(getActivity()).get(EventsViewModel.class);
            mEventModuleView = eventsViewModel.getModuleView();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program_details, container, false);
        ButterKnife.bind(this, view);
        // When no module view is available, no request is made and only the inflated layout is
        // shown.
        if (mEventModuleView != null) {
            handleEventDetails(mEventModuleView);
        }
        return view;
    }

    /**
     * Builds the details request only after the stored last-update time for this event, module and
     * item arrives. Each emission of that time sends the request again.
     */
    private void handleEventDetails(EventModuleView eventModuleView) {
        if (eventModuleView != null) {
            this.mEventModuleView = eventModuleView;
            updatedTimeViewModel.loadLastUpdateTimeItem(eventModuleView.getEventID(), "program_details_api", String.valueOf(eventModuleView.getSelectedModuleID()), String.valueOf(itemID));
            ProgramDetailsRequestModel requestModel = new ProgramDetailsRequestModel();
            requestModel.sessionId = String.valueOf(eventModuleView.getEventID());
            requestModel.moduleId = String.valueOf(eventModuleView.getSelectedModuleID());
            requestModel.itemId = String.valueOf(itemID);
            // A missing stored time is sent as an empty timestamp. Otherwise the stored value is
            // sent as it is.
            updatedTimeViewModel.getLastUpdatedTime().observe(this, lastUpdatedTimeModel -> {
                if (lastUpdatedTimeModel == null) {
                    requestModel.timestamp = "";
                } else {
                    requestModel.timestamp = lastUpdatedTimeModel.lastUpdatedTime;
                }
                // A stored user ID of 0, which is the default, means no signed-in user for this
                // event, so userId is left unset.
                int userID = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + eventModuleView.getEventID(), 0);
                if (userID > 0) {
                    requestModel.userId = String.valueOf(userID);
                }
                header_bg.setBackgroundColor(eventModuleView.getEventPrimaryColor());
                mModuleTitle.setText(eventModuleView.getSelectedModuleTitle());
                // The progress bar stays visible until loadDetails receives a database emission.
                CommonUtil.getStyledProgressBar(progressBar);
                progressBar.setVisibility(View.VISIBLE);
                programDetailsViewModel.loadProgramDetails(requestModel);
                programDetailsViewModel.getProgramDetails().observe(this, this::handleProgramDetails);
            });
        }
    }

    @OnClick({R.id.previous_page, R.id.left_arrow})
    public void goToPreviousPage() {

        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    ProgramDetailsFragment.newInstance(mProgramIDs, mPreviousProgramID)).addToBackStack(null).commit();
        }
    }

    @OnClick({R.id.next_page, R.id.right_arrow})
    public void goToNextPage() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    ProgramDetailsFragment.newInstance(mProgramIDs, mNextProgramID)).addToBackStack(null).commit();
        }
    }

    /**
     * Persists the server reply. The details row is always inserted. File and speaker lists are
     * inserted only when non-empty, and IDs reported as deleted are removed. A new timestamp is
     * saved only when one was returned.
     */
    private void handleProgramDetails(ProgramDetailsModelView programDetailsModelView) {
        if (programDetailsModelView != null) {
            ProgramDetailsModel program = programDetailsModelView.getProgramDetails();
            ArrayList<FilesModel> filesModels = programDetailsModelView.getFiles();
            ArrayList<SpeakersModel> speakersModels = programDetailsModelView.getSpeakers();
            ArrayList<Integer> filesDeleted = programDetailsModelView.getFilesDeleted();
            ArrayList<Integer> speakersDeleted = programDetailsModelView.getSpeakersDeleted();

            programDetailsViewModel.insertProgramDetailsToDB(program);
            if (!filesModels.isEmpty()) {
                programDetailsViewModel.insertProgramFilesToDB(filesModels);
            }
            if (!speakersModels.isEmpty()) {
                programDetailsViewModel.insertProgramSpeakersToDB(speakersModels);
            }
            if (!filesDeleted.isEmpty()) {
                programDetailsViewModel.deleteFilesFromDB(filesDeleted);
            }
            if (!speakersDeleted.isEmpty()) {
                programDetailsViewModel.deleteSpeakersFromDB(speakersDeleted);
            }
            // After saving a new time, the timestamp observer is dropped so that later emissions
            // of that time no longer trigger fresh requests from handleEventDetails.
            if (!programDetailsModelView.getLastUpdatedTimeModel().lastUpdatedTime.isEmpty()) {
                updatedTimeViewModel.updateTimeItemDB(programDetailsModelView.getLastUpdatedTimeModel());
                updatedTimeViewModel.getLastUpdatedTime().removeObservers(this);
            }

            // The UI reads the item back from the database, so data cached earlier is shown the
            // same way as fresh data.
            programDetailsViewModel.getProgramDetailsFromDB(itemID).observe(this, this::loadDetails);
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void loadDetails(ProgramDetailsModel programDetailsModel) {
        // The spinner is hidden even when the database has no row for this item. In that case, the
        // rest of the screen is left as inflated.
        progressBar.setVisibility(View.GONE);
        if (programDetailsModel != null) {
            noDataView.setVisibility(View.GONE);
            programContainer.setVisibility(View.VISIBLE);
            this.mDetails = programDetailsModel;
            // The start and end times are kept in fields because isEventInCalendar and onResume
            // use them outside this callback.
            mProgramStartTime = mDetails.startDate.intValue();
            mProgramEndTime = mDetails.endDate.intValue();
            // The image URL is built from the event, module, item and file name, and it is loaded
            // only when a file name is present.
            if (mEventModuleView != null && mDetails.articleImage != null && !mDetails.articleImage.isEmpty()) {
                Picasso.get().load(CommonUtil.getItemImageUrl(mEventModuleView.getEventID(), mEventModuleView.getSelectedModuleID(), itemID, mDetails.articleImage)).into(articleImage);
            }
            programTitle.setText(mDetails.title);
            // Favourite state and the linked item ID come from the program list table, not from
            // the details row.
            programViewModel.getProgramItemFromDB(itemID).observe(this, this::handleItemFav);
            if (isEventInCalendar()) {
                vCalendar.setSelected(true);
            } else {
                vCalendar.setSelected(false);
            }

            String time = CommonUtil.getTimeFromTimeStamp(mDetails.startDate.intValue()) + " - " + CommonUtil.getTimeFromTimeStamp(mDetails.endDate.intValue());
            programTime.setText(time);
            programLocation.setText(mDetails.location);

            // The description is HTML rendered with JavaScript and multi-window support enabled,
            // and loaded with no base URL.
            programDescription.getSettings().setJavaScriptEnabled(true);
            programDescription.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            programDescription.getSettings().setSupportMultipleWindows(true);
            programDescription.setWebChromeClient(new WebChromeClient());
            programDescription.setHorizontalScrollBarEnabled(false);
            programDescription.loadDataWithBaseURL(null, mDetails.description, "text/html", "utf-8", null);

            setNavigationLayout();


            // Speakers and files arrive through their own database observers, so each section
            // appears or hides on its own.
            programDetailsViewModel.getProgramSpeakersFromDB(itemID).observe(this, this::handleSpeakersDB);
            programDetailsViewModel.getProgramFilesFromDB(itemID).observe(this, this::handleFilesDB);
            if (mDetails.programMap != null && !mDetails.programMap.isEmpty()) {
                actionMap.setVisibility(View.VISIBLE);
            } else {
                actionMap.setVisibility(View.GONE);
            }
            // When notes are enabled, the icon shows the active image only for a positive noteId.
            // A null or zero noteId shows the inactive image.
            if (mEventModuleView.getNotesEnabled()) {
                layoutNoteAction.setVisibility(View.VISIBLE);
                if (mDetails.noteId != null && mDetails.noteId > 0) {
                    noteIcon.setImageResource(R.drawable.notes_icon_active);
                } else {
                    noteIcon.setImageResource(R.drawable.notes_icon_inactive);
                }
            } else {
                layoutNoteAction.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Gives the file list to DashboardActivity, keyed by module and item ID, so that openFileList
     * can show it later. An empty list hides the files action.
     */
    private void handleFilesDB(List<FilesModel> filesModels) {
        if (!filesModels.isEmpty()) {
            actionFiles.setVisibility(View.VISIBLE);
            DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
            if (dashboardActivity != null) {
                dashboardActivity.setFileAdapter(mEventModuleView.getSelectedModuleID(), mDetails.id, filesModels);
            }
        } else {
            actionFiles.setVisibility(View.GONE);
        }
    }


    /**
     * An empty list leaves the speaker section as inflated. Nested scrolling is turned off so the
     * list scrolls together with the outer NestedScrollView.
     */
    private void handleSpeakersDB(List<SpeakersModel> speakersModels) {
        if (!speakersModels.isEmpty()) {
            speakersLayout.setVisibility(View.VISIBLE);
            speakersList.setLayoutManager(new LinearLayoutManager(getContext()));
            speakersList.setAdapter(new ProgramSpeakersListAdapter(speakersModels, mEventModuleView.getEventID(), mEventModuleView.getSelectedModuleID(), itemID));
            speakersList.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Records the linked item ID for updateFavouriteStatus and sets the heart's selected state
     * from isFavourite.
     */
    private void handleItemFav(ProgramModel programModel) {
        childParentId = programModel.childParent;
        if (programModel.isFavourite) {
            vFavourite.setSelected(true);
        } else {
            vFavourite.setSelected(false);
        }
    }

    /**
     * Example: with IDs [5, 8, 9] and itemID 8, the position is 1, so previous becomes 5 and next
     * becomes 9. With itemID 5, only next (8) is set. With a single ID, the navigation bar is not
     * made visible at all.
     */
    private void setNavigationLayout() {
        if (mProgramIDs.size() > 1) {
            navigationLayout.setVisibility(View.VISIBLE);
            if (getItemPos(itemID) - 1 >= 0) {
                mPreviousProgramID = getPreviousItem(itemID);
                leftArrow.setVisibility(View.VISIBLE);
                previousPage.setVisibility(View.VISIBLE);
            }
            if (getItemPos(itemID) + 1 < mProgramIDs.size()) {
                mNextProgramID = getNextItem(itemID);
                rightArrow.setVisibility(View.VISIBLE);
                nextPage.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Depends on handleFilesDB having already passed the files to the activity.
     */
    @OnClick(R.id.LayoutFileAction)
    public void openFileList() {
        if (getActivity() != null) {
            DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
            dashboardActivity.openProgramFiles();
        }
    }

    /**
     * The map URL is built the same way as the article image URL, with the map file name in place
     * of the image name.
     */
    @OnClick(R.id.LayoutMapAction)
    public void openMapView() {
        if (getActivity() != null && mEventModuleView != null && (mDetails.programMap != null && !mDetails.programMap.isEmpty())) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    ProgramMapFragment.newInstance(CommonUtil.getItemImageUrl(mEventModuleView.getEventID(), mEventModuleView.getSelectedModuleID(), itemID, mDetails.programMap))).addToBackStack(null).commit();
        }
    }

    /**
     * An existing note passes its text, ID and last-updated time. Without one, an empty text, note
     * ID 0 and time 0 are passed. The module ID is parsed from a string in both cases.
     */
    @OnClick(R.id.layoutNoteAction)
    public void openNoteView() {
        if (mDetails.noteId != null) {
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom,
                    R.anim.enter_from_bottom, R.anim.exit_to_top).replace(R.id.fragment_container,
                    SingleNoteFragment.newInstance(mDetails.title, mDetails.noteText, mDetails.id, Integer.parseInt(mDetails.moduleId), mDetails.noteId, mDetails.noteLastUpdatedTime, false)).addToBackStack(null).commit();
        } else {
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom,
                    R.anim.enter_from_bottom, R.anim.exit_to_top).replace(R.id.fragment_container,
                    SingleNoteFragment.newInstance(mDetails.title, "", mDetails.id, Integer.parseInt(mDetails.moduleId), 0, 0L, false)).addToBackStack(null).commit();
        }

    }

    /**
     * Flips the heart first, then writes the new state to this item and, when childParentId is
     * non-zero, to the linked item with the same value.
     */
    @OnClick(R.id.set_fav)
    public void updateFavouriteStatus() {
        if (vFavourite.isSelected()) {
            vFavourite.setSelected(false);
            if (childParentId != 0) {
                programViewModel.updateFavStatus(false, childParentId);
            }
            programViewModel.updateFavStatus(false, itemID);
        } else {
            vFavourite.setSelected(true);
            if (childParentId != 0) {
                programViewModel.updateFavStatus(true, childParentId);
            }
            programViewModel.updateFavStatus(true, itemID);

        }

    }


    /**
     * Uses the same timestamp-to-millis conversion as isEventInCalendar. When a matching entry
     * exists, the calendar opens at the start time through a time/<millis> URI. Otherwise an
     * insert screen is opened with title, times, location, description, busy status and a
     * 15-minute alert reminder as extras.
     */
    @OnClick(R.id.open_calender)
    public void openCalendar() {
        long startTime = CommonUtil.getTimeCalendarFromTimeStamp(mDetails.startDate.intValue()).getTimeInMillis();
        long endTime = CommonUtil.getTimeCalendarFromTimeStamp(mDetails.endDate.intValue()).getTimeInMillis();
        if (isEventInCalendar()) {
            Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
            builder.appendPath("time");
            ContentUris.appendId(builder, startTime);
            startActivity(new Intent(Intent.ACTION_VIEW).setData(builder.build()));
        } else {
            startActivity(new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra("_id", mDetails.id)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                    .putExtra(CalendarContract.Events.TITLE, mDetails.title)
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                    .putExtra(CalendarContract.Events.DESCRIPTION, mDetails.description)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, mDetails.location)
                    .putExtra(CalendarContract.Reminders.MINUTES, "15")
                    .putExtra(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT));
        }
    }

    // Looks for a calendar instance with this program's title in its time range; asks for the read permission if missing.
    private boolean isEventInCalendar() {
        // A true flag means the user refused the permission earlier, so the check must not ask
        // again.
        boolean permissionDenied = SharedPreferenceUtil.getBooleanSharedPreferenceValue("read_calendar_permission_denied");
        long startTime = CommonUtil.getTimeCalendarFromTimeStamp(mProgramStartTime).getTimeInMillis();
        long endTime = CommonUtil.getTimeCalendarFromTimeStamp(mProgramEndTime).getTimeInMillis();
        String[] projection = new String[]{
                CalendarContract.Instances._ID,
                CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.END,
                CalendarContract.Instances.EVENT_ID};
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                // Queries instances in the program's time range, using the title as the search
                // term. Any result at all counts as already in the calendar.
                Cursor cursor = CalendarContract.Instances.query(getActivity().getContentResolver(), projection, startTime, endTime, mDetails.title);
                boolean found = cursor.getCount() > 0;
                cursor.close();
                return found;
            } else {
                // The permission is requested at most until a refusal is recorded. After that, the
                // calendar action is hidden. In both branches this call returns false, and the
                // real answer arrives in onRequestPermissionsResult.
                if (!permissionDenied) {
                    // The code 40 must match the case handled in onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.READ_CALENDAR}, 40);
                } else {
                    actionCalendar.setVisibility(View.GONE);
                }
            }
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.d("Permission result fragment");
        switch (requestCode) {
            case 40:
                // On a grant, the calendar check is run again and the refusal flag is cleared. On
                // a refusal or an empty result, the calendar action is hidden and the refusal is
                // stored so that later checks skip the request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isEventInCalendar()) {
                        vCalendar.setSelected(true);
                    } else {
                        vCalendar.setSelected(false);
                    }
                    SharedPreferenceUtil.setSharedPreferenceValue("read_calendar_permission_denied", false);
                } else {
                    actionCalendar.setVisibility(View.GONE);
                    SharedPreferenceUtil.setSharedPreferenceValue("read_calendar_permission_denied", true);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs again on every resume, so an entry added in the calendar app shows up
        // when the user returns. It is skipped until loadDetails has set the start time.
        if (mProgramStartTime != -1) {
            if (isEventInCalendar()) {
                vCalendar.setSelected(true);
            } else {
                vCalendar.setSelected(false);
            }
        }
    }


    /**
     * Returns the first position of itemID, or -1 when the ID is not in the list.
     */
    private int getItemPos(int itemID) {
        return mProgramIDs.indexOf(itemID);
    }

    /**
     * The caller must ensure that a later position exists. setNavigationLayout checks this before
     * calling.
     */
    private int getNextItem(int itemID) {
        int position = mProgramIDs.indexOf(itemID);
        return mProgramIDs.get(position + 1);
    }

    /**
     * The caller must ensure that an earlier position exists. setNavigationLayout checks this
     * before calling.
     */
    private int getPreviousItem(int itemID) {
        int position = mProgramIDs.indexOf(itemID);
        return mProgramIDs.get(position - 1);
    }


}
