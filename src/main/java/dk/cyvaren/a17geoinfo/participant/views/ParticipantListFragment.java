/*
 * Runs one participant list page through a chain of LiveData observers. onCreateView starts the
 * sync, and the observer on the stored update time builds the first request. Each page response is
 * written through ParticipantsViewModel and may request another page. The last step observes the
 * DB list and builds the adapter. mParticipants keeps the latest DB list so the search receiver,
 * registered between onResume and onPause, can filter it and swap in a new adapter. Row clicks
 * replace the dashboard container with a details fragment on the back stack.
 */
package dk.cyvaren.a17geoinfo.participant.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView;
import dk.cyvaren.a17geoinfo.participant.ParticipantsViewModel;
import dk.cyvaren.a17geoinfo.participant.models.ParticipantModel;
import dk.cyvaren.a17geoinfo.participant.models.ParticipantRolesModel;
import dk.cyvaren.a17geoinfo.participant.models.ParticipantsModelView;
import dk.cyvaren.a17geoinfo.participant.models.ParticipantsRequestModel;
import dk.cyvaren.a17geoinfo.shared.updatedTime.UpdatedTimeViewModel;
import dk.cyvaren.a17geoinfo.shared.webservice.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Alphabetical page of the participant pager. It syncs the module's participants (read the stored
 * update time, request the changes page by page, write inserts and deletes to the DB, save the new
 * time), then shows the DB list, narrowed by the search text broadcast from ParticipantFragment.
 * Each DB result is reported to ParticipantFragment as "status_intent" (list not empty).
 */
public class ParticipantListFragment extends Fragment implements ParticipantItemClickListener {

    /**
     * Sent as the limit. A page with exactly this many participants is taken to mean more may
     * follow. So 100 participants cost three requests: offsets 0 and 50 come back full, and offset
     * 100 returns none, which ends paging.
     */
    private static final int PAGE_SIZE = 50;

    @BindView(R.id.participants_list)
    RecyclerView pts_list;
    @BindView(R.id.participants_loader)
    ProgressBar pts_loader;

    /**
     * Taken from the activity-scoped EventsViewModel. It stays null if onCreate ran without an
     * activity, and then no sync starts.
     */
    private EventModuleView mEventModuleView;
    private ParticipantsViewModel participantViewModel;
    private UpdatedTimeViewModel updatedTimeViewModel;
    private List<ParticipantModel> mParticipants;

    public static ParticipantListFragment newInstance() {
        return new ParticipantListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view models are only created while attached to an activity; otherwise these fields
        // stay null.
        if (getActivity() != null) {
            EventsViewModel eventsViewModel = ViewModelProviders.of(getActivity()).get(EventsViewModel.class);
            participantViewModel = ViewModelProviders.of(this).get(ParticipantsViewModel.class);
            updatedTimeViewModel = ViewModelProviders.of(this).get(UpdatedTimeViewModel.class);
            mEventModuleView = eventsViewModel.getModuleView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participants_list, container, false);
        ButterKnife.bind(this, view);
        pts_list.setLayoutManager(new LinearLayoutManager(getContext()));

        // Without a module view there is nothing to request, so no sync starts and the list gets
        // no adapter.
        if (mEventModuleView != null) {
            pts_loader.setVisibility(View.VISIBLE);
            getAllParticipants(mEventModuleView);
        }
        return view;
    }

    private void getAllParticipants(EventModuleView moduleView) {
        String moduleID = String.valueOf(moduleView.getSelectedModuleID());
        // The key "participant_item_api" plus the module id chooses which stored time to read. The
        // response's time model is saved under it once the last page is in.
        updatedTimeViewModel.loadLastUpdateTime(moduleView.getEventID(), "participant_item_api", moduleID);
        // This observer fires on every emission of the stored time, and each time it starts again
        // from offset 0. handleParticipantList removes it once a new time is saved.
        updatedTimeViewModel.getLastUpdatedTime().observe(getViewLifecycleOwner(), lastUpdatedTimeModel -> {
            ParticipantsRequestModel request = new ParticipantsRequestModel();
            request.sessionId = String.valueOf(moduleView.getEventID());
            request.moduleId = moduleID;
            request.roles = "";
            request.limit = String.valueOf(PAGE_SIZE);
            request.offset = "0";
            // An empty timestamp asks for every participant.
            request.timestamp = lastUpdatedTimeModel == null ? "" : lastUpdatedTimeModel.lastUpdatedTime;
            loadPage(request);
        });
    }

    /**
     * The request object is shared across pages: handleParticipantList raises its offset and calls
     * back here for the next page.
     */
    private void loadPage(ParticipantsRequestModel request) {
        participantViewModel.loadParticipantList(request);
        participantViewModel.getParticipantList().observe(getViewLifecycleOwner(), resource -> handleParticipantList(request, resource));
    }

    /**
     * Stores one page. A full page asks for the next one with the same timestamp; after the last
     * page the new time is saved and the DB list shown.
     */
    private void handleParticipantList(ParticipantsRequestModel request, Resource<ParticipantsModelView> resource) {
        ParticipantsModelView value = resource.result;
        // A null result skips all writes and paging and goes straight to showing what the DB
        // already holds.
        if (value != null) {
            participantViewModel.insertParticipantsToDB(value.getParticipants());
            participantViewModel.insertParticipantGroupsToDB(value.getParticipantGroups());
            ArrayList<ParticipantRolesModel> roles = new ArrayList<>();
            // Roles arrive as one comma-separated string. For example, "Speaker, ,Guest" gives
            // rows for "Speaker" and "Guest", each tagged with the selected module and event.
            for (String role : value.getParticipantRoles().split(",")) {
                if (!role.trim().isEmpty()) {
                    roles.add(new ParticipantRolesModel(mEventModuleView.getSelectedModuleID(), mEventModuleView.getEventID(), role.trim()));
                }
            }
            participantViewModel.insertParticipantRolesToDB(roles);
            participantViewModel.deleteParticipantsFromDB(value.getParticipantsDeleted());

            // Offset runs "0", "50", "100" across pages. The return skips showing the DB list
            // until a short page marks the end.
            if (value.getParticipants().size() == PAGE_SIZE) {
                request.offset = String.valueOf(Integer.parseInt(request.offset) + PAGE_SIZE);
                loadPage(request);
                return;
            }
            // The time is saved only when the response carries a non-empty one. Removing the
            // stored-time observer then means later emissions of that time no longer start a new
            // sync from offset 0.
            if (!value.getLastUpdatedTimeModel().lastUpdatedTime.isEmpty()) {
                updatedTimeViewModel.updateTimeDB(value.getLastUpdatedTimeModel());
                updatedTimeViewModel.getLastUpdatedTime().removeObservers(getViewLifecycleOwner());
            }
        }
        String moduleID = String.valueOf(mEventModuleView.getSelectedModuleID());
        // Every emission of this module's DB list goes to handleDBList.
        participantViewModel.getParticipantListFromDB(moduleID).observe(getViewLifecycleOwner(), this::handleDBList);
    }

    /**
     * Each emission replaces the adapter with the full list, so a filtered adapter set earlier by
     * filterItems is dropped.
     */
    private void handleDBList(List<ParticipantModel> participantModels) {
        pts_loader.setVisibility(View.GONE);
        mParticipants = participantModels;
        pts_list.setAdapter(new ParticipantListAdapter(participantModels, mEventModuleView.getEventID(), this));
        if (getActivity() != null) {
            Intent intent = new Intent("status_intent");
            intent.putExtra("status_value", !participantModels.isEmpty());
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    /**
     * Registered only between onResume and onPause, so a query broadcast while this page is paused
     * is not applied.
     */
    public BroadcastReceiver listener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            filterItems(intent.getStringExtra("query_text"));
        }
    };

    /**
     * Same rule as the favourites page: a case-insensitive substring of forename, surname, title
     * or company.
     */
    private void filterItems(String value) {
        // Before the first DB result arrives, or when there are no participants, a query does
        // nothing and the list stays as it is.
        if (mParticipants == null || mParticipants.isEmpty()) {
            return;
        }
        // An empty query is contained in every name, so it brings back the full list.
        String query = value.toLowerCase();
        List<ParticipantModel> filteredList = new ArrayList<>();
        for (ParticipantModel userModel : mParticipants) {
            if (userModel.foreName.toLowerCase().contains(query) || userModel.surName.toLowerCase().contains(query)
                    || containsQuery(userModel.userTitle, query) || containsQuery(userModel.company, query)) {
                filteredList.add(userModel);
            }
        }
        pts_list.setAdapter(new ParticipantListAdapter(filteredList, mEventModuleView.getEventID(), this));
    }

    /**
     * A null title or company counts as no match.
     */
    private static boolean containsQuery(String field, String query) {
        return field != null && field.toLowerCase().contains(query);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Must match the action the search text is broadcast under, with the text in the
            // "query_text" extra.
            IntentFilter filter = new IntentFilter("dk.cyvaren.a17geoinfo.query");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(listener, filter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(listener);
        }
    }

    /**
     * Assumes the host is a DashboardActivity; any other host makes the cast throw
     * ClassCastException. The keyboard is hidden first. The transaction replaces
     * fragment_container and is added to the back stack, so Back returns to this list. The four
     * animations cover enter, exit, pop-enter and pop-exit.
     */
    @Override
    public void onParticipantItemClick(String imageUrl, int participantId, int eventId) {
        if (getActivity() != null) {
            ((DashboardActivity) getActivity()).showSoftKeyboard(false);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            transaction.replace(R.id.fragment_container, ParticipantDetailsFragment.newInstance(imageUrl, participantId, eventId));
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
