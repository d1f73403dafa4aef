/*
 * Shows one event module's list of information items and keeps it in step with a local database.
 * onCreate reads an optional item id and gets the selected module and its default sort order from
 * an activity-scoped EventsViewModel. onCreateView binds the views and calls handleEventDetails,
 * which loads the stored last-update time and then requests the item list with that timestamp.
 * handleInformationList writes new items, removes deleted ones and saves the new timestamp, then
 * observes the database list. handleDBList sorts that list and shows it, and opens one item's
 * details if an id was passed in. The search box filters the shown items by title.
 */
package dk.cyvaren.a17geoinfo.information.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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
import dk.cyvaren.a17geoinfo.information.InfoViewModel;
import dk.cyvaren.a17geoinfo.information.models.InformationItemModel;
import dk.cyvaren.a17geoinfo.information.models.InformationModelView;
import dk.cyvaren.a17geoinfo.information.models.InformationRequestModel;
import dk.cyvaren.a17geoinfo.shared.updatedTime.UpdatedTimeViewModel;
import dk.cyvaren.a17geoinfo.shared.util.Constants;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InformationFragment extends Fragment {
    private InformationListAdapter mInfoAdapter;
    private InfoViewModel infoViewModel;
    private UpdatedTimeViewModel updatedTimeViewModel;
    /**
     * Sort key such as "updated" or "alphabetical". It starts as the module's setting and is
     * replaced by any sort order sent with the item list.
     */
    private String sortOrder;
    private EventModuleView mEventModuleView;
    /**
     * Id of an item whose details should open once the list loads. Zero means none, and the value
     * is reset to zero after use.
     */
    private int mItemID;
    /**
     * The last sorted list given to the adapter. Search filters this list, so it stays null until
     * the first non-empty database list arrives.
     */
    private ArrayList<InformationItemModel> mItems;
    EventsViewModel eventViewModel;


    //BindViews
    @BindView(R.id.information_toolbar)
    RelativeLayout mTitleBG;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.search_input_layout)
    RelativeLayout layoutSearchInput;
    @BindView(R.id.search_text)
    EditText editTextSearch;
    @BindView(R.id.search_icon)
    ImageView imageViewSearch;
    @BindView(R.id.close_search)
    ImageView imageViewSearchClose;

    @BindView(R.id.information_list)
    RecyclerView infoListView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.no_data_image)
    ImageView noDataView;

    /**
     * The item id goes into the arguments bundle so it survives fragment recreation; onCreate
     * reads it back into mItemID.
     */
    public static InformationFragment newInstance(int id) {
        InformationFragment fragment = new InformationFragment();
        Bundle args = new Bundle();
        args.putInt("item_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    public InformationFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mItemID = getArguments().getInt("item_id");
        }

        //init view models
        infoViewModel = ViewModelProviders.of(this).get(InfoViewModel.class);
        updatedTimeViewModel = ViewModelProviders.of(this).get(UpdatedTimeViewModel.class);

        if (getActivity() != null) {
            // Scoped to the activity, so it returns the module the activity selected. Without an
            // activity, mEventModuleView stays null and onCreateView loads nothing.
            eventViewModel = ViewModelProviders.of(getActivity()).get(EventsViewModel.class);
            mEventModuleView = eventViewModel.getModuleView();
            sortOrder = mEventModuleView.getListOrderInApp();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_info, container, false);
        ButterKnife.bind(this, view);
        // Runs after bind because handleEventDetails writes to the bound views straight away.
        if (mEventModuleView != null) {
            handleEventDetails(mEventModuleView);
        }
        return view;
    }

    private void handleEventDetails(EventModuleView selectedModule) {

        if (selectedModule != null) {
            mEventModuleView = selectedModule;
            mTitleBG.setBackgroundColor(selectedModule.getEventPrimaryColor());

            mTitle.setText(selectedModule.getSelectedModuleTitle());
            progressBar.getIndeterminateDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            progressBar.setVisibility(View.VISIBLE);

            //Load last updated time in ViewModel
            updatedTimeViewModel.loadLastUpdateTime(selectedModule.getEventID(), "information_item_api", String.valueOf(selectedModule.getSelectedModuleID()));

            // Built once and captured by the observer below, which fills in timestamp and userId
            // on each emission before reusing it.
            InformationRequestModel informationRequestModel = new InformationRequestModel();
            informationRequestModel.sessionId = String.valueOf(mEventModuleView.getEventID());
            informationRequestModel.moduleId = String.valueOf(mEventModuleView.getSelectedModuleID());

            //Load info list once the last updated time is known
            updatedTimeViewModel.getLastUpdatedTime().observe(this, lastUpdatedTimeModel -> {
                // With no stored time, the request goes out with an empty timestamp.
                if (lastUpdatedTimeModel == null) {
                    informationRequestModel.timestamp = "";
                } else {
                    informationRequestModel.timestamp = lastUpdatedTimeModel.lastUpdatedTime;
                }

                // Reads the signed-in user id stored per event. The default 0 means no user, and
                // then userId is left unset.
                int userId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mEventModuleView.getEventID(), 0);
                if (userId > 0) {
                    informationRequestModel.userId = String.valueOf(userId);
                }
                // Removes the previous list observer before a new load, so repeated timestamp
                // emissions don't stack several handleInformationList calls for one response.
                infoViewModel.getInformationList().removeObservers(this);
                infoViewModel.loadInformationList(informationRequestModel);
                infoViewModel.getInformationList().observe(this, this::handleInformationList);
            });

            // Called after the views are bound, since the watcher is attached to the bound search
            // field.
            setUpSearch();
        }
    }

    private void handleInformationList(InformationModelView informationModelView) {

        // A sort order sent with the response overrides the module default that sortInfoList would
        // otherwise use.
        if (informationModelView != null && informationModelView.getSortOrder() != null) {
            sortOrder = informationModelView.getSortOrder();
        }

        if (informationModelView == null) {
            return;
        }

        //Store received items in DB
        if (informationModelView.getInformationItemModel().size() > 0) {
            infoViewModel.insertItemsToDB(mEventModuleView.getSelectedModuleID(), informationModelView.getInformationItemModel());

        } else {
            showNoDataView();
        }

        //Delete items by delete_list
        if (informationModelView.getDeleteList().size() > 0) {
            infoViewModel.deleteItemsFromDB(informationModelView.getDeleteList());
        }

        //Update last updated time
        if (!informationModelView.getLastUpdatedTimeModel().lastUpdatedTime.isEmpty()) {
            updatedTimeViewModel.updateTimeDB(informationModelView.getLastUpdatedTimeModel());
            updatedTimeViewModel.getLastUpdatedTime().removeObservers(this);
        }

        //Get info list from DB
        infoViewModel.getInformationListFromDB(String.valueOf(mEventModuleView.getSelectedModuleID())).observe(getViewLifecycleOwner(), this::handleDBList);
    }

    private void handleDBList(List<InformationItemModel> informationItemModels) {
        if (informationItemModels.isEmpty()) {
            showNoDataView();
        } else {
            // The list is sorted in place and becomes mItems for search. When an item id was
            // requested, it is sorted again and searched for that item's index.
            showInfoListView((ArrayList<InformationItemModel>) sortInfoList(informationItemModels));
            if (mItemID != 0) {
                setDetailsScreen((ArrayList<InformationItemModel>) sortInfoList(informationItemModels));
            }
        }
    }

    /**
     * Maps the sortOrder text to a numeric type, then sorts the given list in place and returns
     * that same list. Unknown text leaves the type at -1, so the order is unchanged.
     */
    private List<InformationItemModel> sortInfoList(List<InformationItemModel> list) {

        final int SORT_UPDATED = 0;
        final int SORT_ALPHABET = 1;
        final int SORT_CREATED = 2;
        final int SORT_MANUAL = 3;
        int sortOrderType = -1;


        switch (sortOrder) {
            case "updated":
                sortOrderType = SORT_UPDATED;
                break;
            case "alphabetical":
                sortOrderType = SORT_ALPHABET;
                break;
            case "created":
                sortOrderType = SORT_CREATED;
                break;
            case "listorder":
                sortOrderType = SORT_MANUAL;
                break;

        }

        switch (sortOrderType) {
            case SORT_UPDATED:
                // Reversing first and then running a stable sort puts items with equal
                // lastUpdatedDate in the opposite of their incoming order. The sort puts the
                // newest date first, e.g. 30, 20, 10.
                Collections.reverse(list);
                Collections.sort(list, new Comparator<InformationItemModel>() {
                    @Override
                    public int compare(InformationItemModel i1, InformationItemModel i2) {
                        return i2.lastUpdatedDate - i1.lastUpdatedDate;
                    }
                });
                break;

            case SORT_ALPHABET:
                Collections.sort(list, new Comparator<InformationItemModel>() {
                    @Override
                    public int compare(InformationItemModel i1, InformationItemModel i2) {
                        return i1.title.compareToIgnoreCase(i2.title);
                    }
                });
                break;

            case SORT_CREATED:

                // Newest first: createdOn values 5 and 9 come out as 9, 5.
                Collections.sort(list, new Comparator<InformationItemModel>() {
                    @Override
                    public int compare(InformationItemModel i1, InformationItemModel i2) {
                        return i2.createdOn - i1.createdOn;
                    }
                });
                break;

            case SORT_MANUAL:
                // Ascending by manual sortOrder, so 3, 1, 2 becomes 1, 2, 3.
                Collections.sort(list, new Comparator<InformationItemModel>() {
                    @Override
                    public int compare(InformationItemModel i1, InformationItemModel i2) {
                        return i1.sortOrder - i2.sortOrder;
                    }
                });
                break;
        }
        return list;
    }

    private void showInfoListView(ArrayList<InformationItemModel> informationItemModels) {

        progressBar.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        infoListView.setVisibility(View.VISIBLE);

        // A new layout manager and adapter are set each time the database list changes. The search
        // icon appears only once an adapter is in place.
        infoListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mItems = informationItemModels;
        if (mEventModuleView != null) {
            mInfoAdapter = new InformationListAdapter(informationItemModels, mEventModuleView.getEventID(), mEventModuleView.getSelectedModuleID());
            infoListView.setAdapter(mInfoAdapter);
            imageViewSearch.setVisibility(View.VISIBLE);
        }
    }

    private void showNoDataView() {
        progressBar.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        // The no-data picture URL comes from shared preferences. An empty value leaves the image
        // view's current content unchanged.
        String noDataImage = SharedPreferenceUtil.getSharedPreferenceValue("NO_DATA_IMAGE", "");
        if (!noDataImage.isEmpty()) {
            Picasso.get().load(noDataImage).into(noDataView);
        }
        infoListView.setVisibility(View.GONE);
        // Search is hidden because there is nothing to filter.
        imageViewSearch.setVisibility(View.GONE);
    }

    private void setDetailsScreen(ArrayList<InformationItemModel> informationItemModels) {

        // If no item has the requested id, index 0 is opened.
        int position = 0;
        for (int i = 0; i < informationItemModels.size(); i++) {
            if (informationItemModels.get(i).id == mItemID) {
                position = i;
                break;
            }
        }

        //Pass this position and open corresponding item
        DashboardActivity activity = (DashboardActivity) getActivity();
        activity.lastLoadedMenuItem = Constants.LEVEL_2;
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        // The details fragment receives the item's index in this sorted list, not its id.
        fragmentTransaction.replace(R.id.fragment_container, InformationDetailsFragment.newInstance(position));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        //reset mItemID = 0
        mItemID = 0;
    }


    private void setUpSearch() {
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters again on every text change.
                filterItems(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick(R.id.search_icon)
    public void onSearchClicked() {
        layoutSearchInput.setVisibility(View.VISIBLE);
        editTextSearch.requestFocus();
        // Opens the keyboard with SHOW_FORCED after the field takes focus. Closing hides it
        // through the fragment view's window token.
        showKeyboard(true);
        imageViewSearch.setVisibility(View.GONE);
    }

    private void showKeyboard(boolean showKey) {
        if (getActivity() != null) {
            if (showKey) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            } else {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null && getView() != null) {
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
            }
        }
    }

    @OnClick(R.id.close_search)
    public void onCloseClicked() {
        layoutSearchInput.setVisibility(View.GONE);
        imageViewSearch.setVisibility(View.VISIBLE);
        showKeyboard(false);
    }

    /**
     * Matches searchText against each title in mItems as a case-insensitive substring, so empty
     * text matches every item. For "map", "Site Map" matches and "Parking" does not. The matches
     * go into a fresh adapter, and mItems stays untouched, so clearing the text restores the full
     * list.
     */
    public void filterItems(String searchText) {

        ArrayList<InformationItemModel> filterItems = new ArrayList<>();
        for (InformationItemModel m : mItems) {

            String text = m.title;
            if (text.toLowerCase().contains(searchText.toLowerCase())) {
                filterItems.add(m);
            }
        }

        if (mEventModuleView != null) {
            mInfoAdapter = new InformationListAdapter(filterItems, mEventModuleView.getEventID(), mEventModuleView.getSelectedModuleID());
            infoListView.setAdapter(mInfoAdapter);
        }
    }
}
