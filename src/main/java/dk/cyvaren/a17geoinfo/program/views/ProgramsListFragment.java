/*
 * Shows one day's programs for the selected module in a RecyclerView and opens a program when it
 * is tapped. onCreate reads the date and an optional item id from the arguments and takes the
 * module view from the activity-scoped EventsViewModel. onCreateView then observes that model's
 * favourite flag, and the local broadcast received while resumed does the same job: each switches
 * the observed database query between favourites and all programs. Every switch drops the old
 * LiveData's observers before observing the new one. Every result rebuilds the adapter, records
 * program ids in list order and scrolls to the last ongoing program.
 */
package dk.cyvaren.a17geoinfo.program.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView;
import dk.cyvaren.a17geoinfo.program.ProgramsViewModel;
import dk.cyvaren.a17geoinfo.program.models.ProgramModel;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.util.Constants;
import dk.cyvaren.a17geoinfo.shared.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class ProgramsListFragment extends Fragment implements ProgramItemClickListener {
    /**
     * Id of a program to open by itself once the all-programs list contains it. 0 means none, and
     * it is reset to 0 after opening so later reloads do not open it again.
     */
    private int mItemID;
    private String mProgramDate;
    private EventModuleView mEventModuleView;
    private EventsViewModel eventViewModel;
    private ProgramsViewModel programViewModel;
    private RecyclerView mRecyclerViewPrograms;
    /**
     * Ids of the shown programs in adapter order, rebuilt on every list update and handed to
     * ProgramDetailsFragment.
     */
    ArrayList<Integer> programIDs = new ArrayList<>();
    /**
     * Index scrolled to after each load: the last ongoing program, or 0 when none is ongoing.
     */
    private int ongoingProgramPosition = 0;
    /**
     * Query currently observed for the list, either favourites or all programs.
     */
    private LiveData<List<ProgramModel>> mProgramsLiveData;

    /**
    * Mandatory empty constructor for the fragment manager to instantiate the
    * fragment (e.g. upon screen orientation changes).
    */
    public ProgramsListFragment() {
    }

    /**
     * The values go into the arguments Bundle so they survive when the fragment manager recreates
     * the fragment. The keys must match those read in onCreate.
     */
    public static ProgramsListFragment newInstance(String programDate, int itemId) {
        ProgramsListFragment fragment = new ProgramsListFragment();
        Bundle args = new Bundle();
        args.putString("prg_list_date", programDate);
        args.putInt("item_id", itemId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mProgramDate = getArguments().getString("prg_list_date");
            mItemID = getArguments().getInt("item_id");
        }

        if (getActivity() != null) {
            // The events model is scoped to the activity, so its module view and favourite flag
            // are shared with the activity; the programs model belongs to this fragment. With no
            // activity attached all three stay null and onCreateView skips loading.
            eventViewModel = ViewModelProviders.of(getActivity()).get(EventsViewModel.class);
            programViewModel = ViewModelProviders.of(this).get(ProgramsViewModel.class);
            mEventModuleView = eventViewModel.getModuleView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_programs_list, container, false);

        // The list handlers write to mRecyclerViewPrograms, so the layout root is expected to be
        // the RecyclerView itself.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            mRecyclerViewPrograms = (RecyclerView) view;
            mRecyclerViewPrograms.setLayoutManager(new LinearLayoutManager(context));
        }

        if (mEventModuleView != null) {
            handleEventDetails(mEventModuleView);
        }
        return view;
    }

    private void handleEventDetails(EventModuleView moduleView) {
        if (moduleView != null) {
            mEventModuleView = moduleView;
            // Observed with the view lifecycle owner, so this observer ends with the view; each
            // emitted flag runs a query switch.
            eventViewModel.getFavouriteViewStatus().observe(getViewLifecycleOwner(), status -> {
                if(status) {
                    switchToFavourites();
                }else{
                    switchToAllPrograms();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The action string and the boolean extra read in listener share the same name.
            IntentFilter intentFilter = new IntentFilter("program_favourite_intent");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(listener, intentFilter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // Pairs with the registration in onResume.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(listener);
        }

    }

    private void switchToFavourites() {
        if (mEventModuleView != null) {
            String moduleID = String.valueOf(mEventModuleView.getSelectedModuleID());
            // String.valueOf turns a null date into the text "null".
            String currentDate = String.valueOf(mProgramDate);
            // Without this, the previous query's observer would keep replacing the adapter with
            // the other list.
            removeProgramsObserver();
            mProgramsLiveData = programViewModel.getDateFavouriteProgramsFromDB(moduleID, currentDate);
            mProgramsLiveData.observe(this, favouritePrograms -> {
                handleFavouritesList(favouritePrograms);
            });
        }
    }

    /**
     * Example: for three programs where items 0 and 2 are ongoing, the position ends at 2 because
     * later matches overwrite earlier ones. An empty list leaves an empty adapter and position 0.
     */
    private void handleFavouritesList(List<ProgramModel> programs) {
        programIDs.clear();
        ongoingProgramPosition = 0;
        for (int i = 0; i < programs.size(); i++) {
            programIDs.add(programs.get(i).id);
            if(CommonUtil.isProgramOngoing(programs.get(i).startDate.intValue(), programs.get(i).endDate.intValue())) {
                ongoingProgramPosition = i;
            }
        }

        // Guarded because the log line reads the first element's date.
        if (programs.size() > 0)
            Logger.d(("PGM-->Date" + programs.get(0).programDate + "Favourites-->" + programs.size()));

        mRecyclerViewPrograms.setAdapter(new ProgramsListRecyclerViewAdapter(programs, mEventModuleView.getSelectedModuleID(), mEventModuleView.getEventID(), this));
        // The adapter is replaced on every update, but the RecyclerView keeps its decorations, so
        // adding one each time would stack dividers.
        if (mRecyclerViewPrograms.getItemDecorationCount() == 0)
            mRecyclerViewPrograms.addItemDecoration(new DividerItemDecoration(mRecyclerViewPrograms.getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerViewPrograms.scrollToPosition(ongoingProgramPosition);
    }

    private void switchToAllPrograms() {
        if (mEventModuleView != null) {
            String moduleID = String.valueOf(mEventModuleView.getSelectedModuleID());
            String currentDate = String.valueOf(mProgramDate);
            removeProgramsObserver();
            mProgramsLiveData = programViewModel.getDateProgramsFromDB(moduleID, currentDate);
            mProgramsLiveData.observe(this, allPrograms -> {
                handleDBList(allPrograms);
            });
        }
    }

    private void removeProgramsObserver() {
        if (mProgramsLiveData != null) {
            mProgramsLiveData.removeObservers(this);
        }
    }

    /**
     * Same steps as handleFavouritesList, plus the one-time opening of mItemID, which happens only
     * in all-programs mode.
     */
    private void handleDBList(List<ProgramModel> allPrograms) {
        programIDs.clear();
        ongoingProgramPosition = 0;
        for (int i = 0; i < allPrograms.size(); i++) {
            programIDs.add(allPrograms.get(i).id);
            if(CommonUtil.isProgramOngoing(allPrograms.get(i).startDate.intValue(), allPrograms.get(i).endDate.intValue())) {
                ongoingProgramPosition = i;
            }
        }
        mRecyclerViewPrograms.setAdapter(new ProgramsListRecyclerViewAdapter(allPrograms, mEventModuleView.getSelectedModuleID(), mEventModuleView.getEventID(), this));
        if (mRecyclerViewPrograms.getItemDecorationCount() == 0)
            mRecyclerViewPrograms.addItemDecoration(new DividerItemDecoration(mRecyclerViewPrograms.getContext() , DividerItemDecoration.VERTICAL));
        mRecyclerViewPrograms.scrollToPosition(ongoingProgramPosition);


        // Example: with itemId 42 in the arguments, the first list containing id 42 opens it, and
        // mItemID becomes 0 so the next emission does nothing.
        if (mItemID != 0) { // open the requested item once
            for (ProgramModel program : allPrograms) {
                if (program.id == mItemID) {
                    onProgramItemClick(program.id, program.hasChild);
                    mItemID = 0;
                    break;
                }
            }
        }
    }

    /**
     * A true extra switches to favourites; a false or missing extra shows all programs. It is
     * registered only between onResume and onPause.
     */
    public BroadcastReceiver listener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("program_favourite_intent", false)) {
                Logger.d("Favourites enabled");
                switchToFavourites();
            }else{
                switchToAllPrograms();
            }
        }
    };

    /**
     * Casts the host to DashboardActivity and marks the menu at LEVEL_2. Programs with children
     * open a child list; others open details with the full id list. Both go on the back stack so
     * Back returns to this list, and the four animations are enter, exit, pop-enter and pop-exit
     * in that order.
     */
    @Override
    public void onProgramItemClick(int programId, boolean hasChild) {
        DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
        dashboardActivity.lastLoadedMenuItem = Constants.LEVEL_2;
        FragmentTransaction fragmentTransaction = dashboardActivity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

        if (hasChild) {
            ProgramsChildListFragment programsChildListFragment = ProgramsChildListFragment.newInstance(programId);
            fragmentTransaction.replace(R.id.fragment_container, programsChildListFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            ProgramDetailsFragment detailsFragment = ProgramDetailsFragment.newInstance(programIDs, programId);
            fragmentTransaction.replace(R.id.fragment_container, detailsFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }
}
