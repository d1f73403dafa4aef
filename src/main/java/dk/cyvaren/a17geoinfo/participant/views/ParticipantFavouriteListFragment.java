/*
 * Shows the favourite participants of the selected event module as a list and lets the user filter
 * and open them. onCreate reads the module from the activity-scoped EventsViewModel and gets a
 * fragment-scoped ParticipantsViewModel. onCreateView then observes the module's favourites from
 * the database and rebuilds the RecyclerView adapter on each emission, keeping the latest list in
 * mParticipants. While the fragment is resumed, a local broadcast carrying query text filters that
 * list into a new adapter. Tapping a row replaces the shared fragment container with that
 * participant's details.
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

import java.util.ArrayList;
import java.util.List;

public class ParticipantFavouriteListFragment extends Fragment implements ParticipantItemClickListener {

    @BindView(R.id.participants_list)
    RecyclerView pts_list;
    @BindView(R.id.participants_loader)
    ProgressBar pts_loader;

    private EventModuleView mEventModuleView;
    private ParticipantsViewModel participantViewModel;
    /**
     * Latest full list from the database. Filtering reads it but never changes it, so a shorter
     * query can bring hidden rows back.
     */
    private List<ParticipantModel> mParticipants;

    public static ParticipantFavouriteListFragment newInstance() {
        return new ParticipantFavouriteListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module and both view models are set only when the fragment is attached to an
        // activity. Without a module, onCreateView skips loading and the list stays empty.
        EventsViewModel eventsViewModel;
        if (getActivity() != null){
            eventsViewModel = ViewModelProviders.of(getActivity()).get(EventsViewModel.class);
            participantViewModel = ViewModelProviders.of(this).get(ParticipantsViewModel.class);
            mEventModuleView = eventsViewModel.getModuleView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participants_list, container, false);
        ButterKnife.bind(this,view);

        if (mEventModuleView != null ){
            handleEventDetails(mEventModuleView);
        }
        return view;
    }

    // Observes the favourite participants of the selected module stored in the database
    private void handleEventDetails(EventModuleView eventModuleView) {
        if (eventModuleView != null) {
            mEventModuleView = eventModuleView;
            // The database query takes the module id as a string; for example, module 42 becomes
            // "42".
            String id = String.valueOf(mEventModuleView.getSelectedModuleID());
            // The LiveData follows this fragment's view lifecycle. Each database change re-runs
            // handleDBList and builds a new adapter.
            participantViewModel.getFavouriteParticipantListFromDB(id).observe(getViewLifecycleOwner(), participantModels -> {
                handleDBList(participantModels);
            });
        }
    }

    private void handleDBList(List<ParticipantModel> participantModels) {
        // An empty result replaces mParticipants and the current adapter as well.
        if (participantModels != null) {
            this.mParticipants = participantModels;
            pts_list.setLayoutManager(new LinearLayoutManager(getContext()));
            pts_list.setAdapter(new ParticipantListAdapter(participantModels, mEventModuleView.getEventID(), this));
        }
    }

    /**
     * Receives the query typed into the parent's search box. The action and the query_text extra
     * must match what the sender uses.
     */
    public BroadcastReceiver listener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String value = intent.getStringExtra("query_text");
            filterItems(value);
        }
    };

    /**
     * Matches case-insensitively by substring: forename first, then surname, then title and
     * company when those are present. The else-if chain adds each participant at most once, even
     * when several fields match. For example, query "AN" becomes "an" and keeps someone whose
     * title is "Manager" even if no name matches. An empty query matches every forename, so
     * clearing the search restores the full list. If no list has loaded yet, nothing changes.
     */
    private void filterItems(String value) {
        List<ParticipantModel> filteredList = new ArrayList<>();
        if (mParticipants == null || mParticipants.isEmpty()){
            return;
        }
        for (ParticipantModel userModel : mParticipants){
            if (userModel.foreName.toLowerCase().contains(value.toLowerCase())){
                filteredList.add(userModel);
            } else if (userModel.surName.toLowerCase().contains(value.toLowerCase())){
                filteredList.add(userModel);
            } else if (userModel.userTitle != null && userModel.userTitle.toLowerCase().contains(value.toLowerCase())){
                filteredList.add(userModel);
            }else if (userModel.company != null && userModel.company.toLowerCase().contains(value.toLowerCase())){
                filteredList.add(userModel);
            }
        }
        // Without a module the event id is unknown, so the filtered list is not shown and the
        // previous adapter stays.
        if (mEventModuleView != null){
            pts_list.setAdapter(new ParticipantListAdapter(filteredList, mEventModuleView.getEventID(), this));
        }
    }

    /**
     * Registering here and unregistering in onPause means queries are applied only while this
     * fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null){
            IntentFilter filter = new IntentFilter("dk.cyvaren.a17geoinfo.query");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(listener,filter);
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

    /**
     * The host must be a DashboardActivity for the keyboard call. The four animations cover the
     * forward slide and the reverse slide when Back pops the transaction. Adding to the back stack
     * lets Back return to this list.
     */
    @Override
    public void onParticipantItemClick(String participantId, int eventId, int moduleId) {
        if (getActivity() != null){
            ((DashboardActivity)getActivity()).showSoftKeyboard(false);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            transaction.replace(R.id.fragment_container, ParticipantDetailsFragment.newInstance(participantId, eventId, moduleId));
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
