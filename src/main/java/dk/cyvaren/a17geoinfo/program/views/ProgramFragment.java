/*
 * Shows the program of the selected event module as one tab per day in a ViewPager, fed from a
 * local database that is first synced from a server. Once the view exists and a module is
 * selected, the module's last update time is loaded. Each time that time arrives, a list request
 * is sent carrying the timestamp and, when signed in, the user id. The reply is written to the
 * database as inserts and deletions, and its update time is saved. The fragment then observes the
 * module's programs in the database, groups them by date and rebuilds the pager, or shows a
 * no-data image when none remain.
 */
package dk.cyvaren.a17geoinfo.program.views;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel;
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView;
import dk.cyvaren.a17geoinfo.program.ProgramsViewModel;
import dk.cyvaren.a17geoinfo.program.models.ProgramListRequestModel;
import dk.cyvaren.a17geoinfo.program.models.ProgramListViewModel;
import dk.cyvaren.a17geoinfo.program.models.ProgramModel;
import dk.cyvaren.a17geoinfo.program.models.ProgramsListModelView;
import dk.cyvaren.a17geoinfo.shared.updatedTime.UpdatedTimeViewModel;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ProgramFragment extends Fragment {
    LocalBroadcastManager broadcastManager;
    @BindView(R.id.program_list_viewpager)
    ViewPager programViewPager;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tab_container_layout)
    RelativeLayout tabsContainer;
    @BindView(R.id.program_toolbar)
    RelativeLayout titleBg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.program_list_tabs)
    TabLayout tabLayout;
    @BindView(R.id.fav_icon)
    ImageView imageViewToolbarFavourite;
    @BindView(R.id.noData)
    ImageView noDataView;
    private UpdatedTimeViewModel updatedTimeViewModel;
    private EventModuleView mEventModuleView;
    private EventsViewModel eventViewModel;
    private ProgramsViewModel programViewModel;

    //define fragment argument key
    private static final String fragmentItemArgument = "item_id";
    /**
     * Read from the arguments in onCreate and passed to every day's list fragment. setupViewPager
     * then resets it to 0, so only the first pager built after creation receives it.
     */
    private int itemID;
    /**
     * Holds the database query being observed. It is kept so its observer can be removed before a
     * newer query is observed, which leaves one query at a time driving the pager.
     */
    private LiveData<List<ProgramModel>> currentDBList;

    public static ProgramFragment newInstance(int itemID) {

        ProgramFragment fragment = new ProgramFragment();
        Bundle args = new Bundle();
        args.putInt(fragmentItemArgument, itemID);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            itemID = getArguments().getInt(fragmentItemArgument);
        }

        // The programs view model is scoped to the activity and shared with its other fragments.
        // The update-time view model below is scoped to this fragment alone.
        if(getActivity() != null) {
            broadcastManager = LocalBroadcastManager.getInstance(getActivity());
            programViewModel = ViewModelProviders.of(getActivity()).get(ProgramsViewModel.class);
        }

        updatedTimeViewModel = ViewModelProviders.of(this).get(UpdatedTimeViewModel.class);
        eventViewModel = ViewModelProviders.of(getActivity()).get(EventsViewModel.class);
        mEventModuleView = eventViewModel.getModuleView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program, container, false);
        ButterKnife.bind(this, view);
        CommonUtil.getStyledProgressBar(progressBar);
        // The progress bar is hidden only in handleDBList. It stays visible until the first
        // database result arrives, and nothing loads here when no module view is set.
        progressBar.setVisibility(View.VISIBLE);

        if(mEventModuleView != null)  {
            eventViewModel.loadEventModuleData(mEventModuleView);
            handleEventDetails(mEventModuleView);
        }

        return view;
    }


    private void handleEventDetails(EventModuleView moduleView) {
        if(moduleView != null) {
            titleBg.setBackgroundColor(moduleView.getEventPrimaryColor());
            title.setText(moduleView.getSelectedModuleTitle());

            imageViewToolbarFavourite.setVisibility(View.VISIBLE);
            // Observed with the view's lifecycle, so the observer ends with the view. The icon's
            // selected state follows the shared status, including changes made by
            // favouritesSwitcher.
            eventViewModel.getFavouriteViewStatus().observe(getViewLifecycleOwner(), isFavourite -> {
                if(isFavourite) {
                    imageViewToolbarFavourite.setSelected(true);
                } else {
                    imageViewToolbarFavourite.setSelected(false);
                }
            });

            getAllPrograms(moduleView);
        }
    }

    private void getAllPrograms(EventModuleView moduleView)  {
        // The stored time is keyed by the event id, the fixed name "program_item_api" and the
        // module id.
        updatedTimeViewModel.loadLastUpdateTime(moduleView.getEventID(), "program_item_api", String.valueOf(moduleView.getSelectedModuleID()));

        ProgramListRequestModel programListRequestModel = new ProgramListRequestModel();
        programListRequestModel.sessionId = String.valueOf(moduleView.getEventID());
        programListRequestModel.moduleId = String.valueOf(moduleView.getSelectedModuleID());

        // This observer is tied to the fragment, not its view, and every emission sends a new list
        // request. When no time is stored, the request carries an empty timestamp.
        updatedTimeViewModel.getLastUpdatedTime().observe(this, lastUpdatedTimeModel -> {
            if(lastUpdatedTimeModel == null) {
                programListRequestModel.timestamp = "";
            }
            else {
                programListRequestModel.timestamp = lastUpdatedTimeModel.lastUpdatedTime;
            }

            // The user id is attached only when a positive id is stored for this event, for
            // example under "signed_user_id_7" for event 7. Otherwise userId stays unset.
            int userID = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + moduleView.getEventID(), 0);
            if (userID > 0) {
                programListRequestModel.userId = String.valueOf(userID);
            }

            programViewModel.loadProgramsList(programListRequestModel);

            programViewModel.getProgramList().observe(this, this::handleProgramList);

        });
    }


    /**
     * Applies one server reply. New or changed programs are saved and the listed ids are deleted,
     * each step skipped when its list is empty. The pager is then switched to the database copy of
     * the module's programs.
     */
    private void handleProgramList (ProgramsListModelView value) {
        ArrayList<ProgramModel> programsList = value.getPrograms();
        List<Integer> programsDeleted = value.getProgramsDeleted();

        // Save and delete all Programs
        if (!programsList.isEmpty()) {
            programViewModel.insertProgramsToDB(programsList);
        }

        if(!programsDeleted.isEmpty()) {
            programViewModel.deleteProgramsFromDB(programsDeleted);
        }

        // Save updated time
        if(value.getLastUpdatedTimeModel().lastUpdatedTime != null) {
            updatedTimeViewModel.updateTimeDB(value.getLastUpdatedTimeModel());
            updatedTimeViewModel.getLastUpdatedTime().removeObservers(this);
        }

        // Fetch data from the DB.
        String moduleID = String.valueOf(mEventModuleView.getSelectedModuleID());

        if (currentDBList != null) {
            currentDBList.removeObservers(getViewLifecycleOwner());
        }
        currentDBList = programViewModel.getProgramListFromDB(moduleID);
        currentDBList.observe(getViewLifecycleOwner(), this::handleDBList);

    }

    /**
     * When there are programs, rebuilds the pager and tabs from the date groups. When there are
     * none, hides both and shows the no-data view, loading its image from the URL saved under
     * "NO_DATA_IMAGE" if that value is not empty.
     */
    private void handleDBList(List<ProgramModel> programs) {
        if(!programs.isEmpty())  {
            noDataView.setVisibility(View.GONE);
            setupViewPager(programViewPager, getSortedProgramsCollection(programs));
            tabsContainer.setVisibility(View.VISIBLE);
            programViewPager.setVisibility(View.VISIBLE);
            programViewPager.setOffscreenPageLimit(3);
            tabLayout.setupWithViewPager(programViewPager);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            String url = SharedPreferenceUtil.getSharedPreferenceValue("NO_DATA_IMAGE", "");

            if (!url.isEmpty()) {
                Picasso.get().load(url).into(noDataView);
            }

            tabsContainer.setVisibility(View.GONE);
            programViewPager.setVisibility(View.GONE);

        }

        progressBar.setVisibility(View.GONE);

    }

    /**
     * Creates one list fragment per date group, in date order and titled with that date, then
     * selects the group chosen by getNearestProgram.
     */
    private void setupViewPager(ViewPager viewPager, ArrayList<ProgramListViewModel> programs) {
        ProgramListPagerAdapter adapter = new ProgramListPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < programs.size(); i++) {

            ProgramsListFragment fragmentByDate = ProgramsListFragment.newInstance(programs.get(i).programDate, itemID);

            adapter.addFrag(fragmentByDate,  programs.get(i).programDate);
        }

        viewPager.setAdapter(adapter);
        // Set the current Item
        int index = getNearestProgram(programs);
        viewPager.setCurrentItem(index, true);
        // Reset the selected item id
        itemID = 0;
    }


    // Represent the logic of handling Click on the Favourite icon
    @OnClick(R.id.fav_icon)
    public void favouritesSwitcher() {
        // The broadcast action and its boolean extra share the name "program_favourite_intent".
        // The extra carries the state after the toggle, which is also written to the shared view
        // model.
        Intent intent = new Intent("program_favourite_intent");
        if(imageViewToolbarFavourite.isSelected()) {
            imageViewToolbarFavourite.setSelected(false);
            eventViewModel.updateFavouriteViewStatus(false);
            intent.putExtra("program_favourite_intent", false);
        } else {
            imageViewToolbarFavourite.setSelected(true);
            eventViewModel.updateFavouriteViewStatus(true);
            intent.putExtra("program_favourite_intent",true);
        }
        broadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("LIFE", "onDestroy ProgramFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("LIFE", "onPause ProgramFragment");
    }

    /**
     * Picks the tab to open in three steps. It takes the first group whose date string equals
     * today's date from getDateWithDayOfWeek, else the first group whose earliest program starts
     * after now in seconds, else the last group. With three day groups and today matching the
     * second, the result is 1. If today matches none and every program has started, the result is
     * 2. The first entry of a group is its earliest only because getSortedProgramsCollection
     * sorted the list.
     */
    private int getNearestProgram(ArrayList<ProgramListViewModel> programs) {
        int index = programs.size() - 1;
        Long timestamp = Calendar.getInstance().getTimeInMillis() / 1000;
        for (int i = 0; i < programs.size(); i++) {
                //  get the day for today
                if(programs.get(i).programDate.equalsIgnoreCase(CommonUtil.getDateWithDayOfWeek(timestamp))) {
                    //day dat we looking for is found
                    index = i;
                    break;
                } else  {
                    Long time = programs.get(i).programs.get(0).startDate.intValue() - timestamp;
                    if (time > 0) {
                        index = i;
                        break;
                    }
                }
        }
        return index;
    }


    // Helper method to return set of collections that contains ProgramListViewModel objects, where the program list represents related program entries by one date.
    // Suppose we have programs (each number represents start time, converted to timestamp):
    // 1, 2, 3 on 24 Nov 2019; 4, 5 on 24 Dec 2019; 6 on 25 Dec 2019
    // Method results with:
    // ProgramListViewModel (programDate: 24 Nov 2019) - [1,2,3]
    // ProgramListViewModel (programDate: 24 Dec 2019) - [4,5]
    // ProgramListViewModel (programDate: 25 Dec 2019) - [6];
    private ArrayList<ProgramListViewModel> getSortedProgramsCollection(List<ProgramModel> programsCollection) {
        ArrayList<ProgramListViewModel> result = new ArrayList<>();
        if (programsCollection != null && !programsCollection.isEmpty()) {

            // Sorts the caller's list in place by ascending startDate, so a null startDate throws
            // here.
            Collections.sort(programsCollection, (first, second) -> first.startDate.compareTo(second.startDate));
            String date = programsCollection.get(0).programDate;
            ProgramListViewModel resultModel = new ProgramListViewModel();
            resultModel.programDate = date;
            resultModel.programs = new ArrayList<>();
            for (ProgramModel p : programsCollection) {
                // A new group starts whenever the date string differs from the previous program's,
                // so equal dates form one group only when the sort leaves them adjacent.
                if (p.programDate.equalsIgnoreCase(date)) {
                    resultModel.programs.add(p);
                } else {
                    result.add(resultModel);
                    date = p.programDate;
                    resultModel = new ProgramListViewModel();
                    resultModel.programDate = date;
                    resultModel.programs = new ArrayList<>();
                    resultModel.programs.add(p);
                }
            }
            // The last group never meets a date change inside the loop, so it is added here.
            result.add(resultModel);
        }
        return result;
    }


}
