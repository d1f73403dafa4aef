/*
 * Lists the child programs of one parent program and, when a row is tapped, opens either a deeper
 * list or a detail page. Once the view exists, it watches the favourite flag shared through the
 * activity. Each change of that flag swaps the observed database query between favourite children
 * and all children, and the previous query is dropped first. Every list that arrives rebuilds the
 * id list, the adapter, and the day title taken from the first program's start time. Taps replace
 * the dashboard's fragment container with animations and add the step to the back stack.
 */
package dk.cyvaren.a17geoinfo.program.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel;
import dk.cyvaren.a17geoinfo.core.extensions.DateKt;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView;
import dk.cyvaren.a17geoinfo.program.ProgramsViewModel;
import dk.cyvaren.a17geoinfo.program.models.ProgramModel;
import dk.cyvaren.a17geoinfo.shared.util.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProgramsChildListFragment extends Fragment implements ProgramItemClickListener {

    private EventModuleView mEventModuleView;

    /**
     * Id of the parent program whose children are shown, read from the "prg_list_position"
     * argument.
     */
    private int mProgramID;

    private ProgramsViewModel programViewModel;
    private EventsViewModel eventViewModel;

    @BindView(R.id.program_child_toolbar)
    RelativeLayout titleBg;

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.child_list)
    RecyclerView childList;

    /**
     * Ids of the programs currently shown, in list order. The detail page receives this list, and
     * it is rebuilt on every list update.
     */
    ArrayList<Integer> programIDs = new ArrayList<>();

    /**
     * The query currently observed, kept so that its observer can be removed when the favourite
     * filter changes.
     */
    private LiveData<? extends List<ProgramModel>> currentDBList;

    public static ProgramsChildListFragment newInstance(int ProgramID) {
        ProgramsChildListFragment fragment = new ProgramsChildListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("prg_list_position", ProgramID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProgramID = getArguments().getInt("prg_list_position");
        }
        if (getActivity() != null) {
            eventViewModel = ViewModelProviders.of(getActivity()).get(EventsViewModel.class);
            // The program view model is scoped to this fragment, while the events view model is
            // shared with the activity. The favourite flag is therefore common to all screens, but
            // the program queries belong to this fragment.
            programViewModel = ViewModelProviders.of(this).get(ProgramsViewModel.class);

            mEventModuleView = eventViewModel.getModuleView();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program_child, container, false);
        ButterKnife.bind(this, view);
        // Without a module view nothing is observed, so the list stays empty.
        if (mEventModuleView != null) {
            handleEventDetails(mEventModuleView);
        }
        return view;
    }

    private void handleEventDetails(EventModuleView eventModuleView) {
        if (eventModuleView != null) {
            mEventModuleView = eventModuleView;

            // The observer is tied to this fragment's view lifecycle and stops when the view is
            // destroyed.
            eventViewModel.getFavouriteViewStatus().observe(getViewLifecycleOwner(), isFavourite -> {
                if (isFavourite) {
                    switchToFavourites();
                } else {
                    switchToAllPrograms();
                }
            });
        }
    }

    private void switchToFavourites() {
        observeDBList(programViewModel.getFavouriteChildProgramListFromDB(mProgramID));
    }

    private void observeDBList(LiveData<? extends List<ProgramModel>> list) {
        // Removing the old query's observers stops it from overwriting the list after the filter
        // changes; for example, after switching to favourites and back, only the all-programs
        // query is still active.
        if (currentDBList != null) {
            currentDBList.removeObservers(getViewLifecycleOwner());
        }
        currentDBList = list;
        currentDBList.observe(getViewLifecycleOwner(), this::handleDBList);
    }

    private void switchToAllPrograms() {
        observeDBList(programViewModel.getChildProgramListFromDB(mProgramID));
    }

    private void handleDBList(List<ProgramModel> programModelList) {
        programIDs.clear();
        for (int i = 0; i < programModelList.size(); i++) {
            programIDs.add(programModelList.get(i).id);
        }

        // With an empty list, the title, adapter and colour keep their previous state, even though
        // programIDs has already been cleared.
        if (programModelList.size() > 0) {
            // startDate holds seconds. Multiplying by 1000L in long arithmetic gives the
            // milliseconds that Date needs without int overflow; for example, 86400 becomes
            // 86,400,000.
            Date mDay = new Date(programModelList.get(0).startDate.intValue() * 1000L);
            title.setText(DateKt.toDayDisplayFormat(mDay));

            childList.setLayoutManager(new LinearLayoutManager(getActivity()));

            ProgramsListRecyclerViewAdapter adapter = new ProgramsListRecyclerViewAdapter(
                    programModelList, mEventModuleView.getSelectedModuleID(),
                    mEventModuleView.getEventID(), this);
            childList.setAdapter(adapter);
            // The layout manager and adapter are replaced on every update, but the divider is
            // added only once so that repeated updates do not stack dividers.
            if (childList.getItemDecorationCount() == 0) {
                childList.addItemDecoration(new DividerItemDecoration(childList.getContext(), DividerItemDecoration.VERTICAL));
            }

            titleBg.setBackgroundColor(mEventModuleView.getEventPrimaryColor());
        }
    }

    @Override
    public void onProgramItemClick(int ProgramID, boolean hasChild) {
        DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
        if (dashboardActivity != null) {
            dashboardActivity.lastLoadedMenuItem = Constants.LEVEL_2;
            FragmentTransaction transaction = dashboardActivity.getSupportFragmentManager().beginTransaction();
            // The first two animations play when this transaction runs, and the other two play
            // when it is popped from the back stack.
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            if (hasChild) {
                transaction.replace(R.id.fragment_container, ProgramsChildListFragment.newInstance(ProgramID));
                // Adding the transaction to the back stack lets Back return to this list.
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                transaction.replace(R.id.fragment_container, ProgramDetailsFragment.newInstance(programIDs, ProgramID));
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }
}
