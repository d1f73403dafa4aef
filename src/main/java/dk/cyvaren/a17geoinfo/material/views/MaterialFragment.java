/*
 * Shows a module's materials. It asks the server for items changed since the stored last-update
 * time, writes them to the local database, then reads the database back. From that it builds a
 * vertical list of folders and top-level files, and a horizontal strip of files sorted newest
 * first. A tab pair switches the vertical list between all items and pinned items, and pin changes
 * are written through the view model and mirrored into the in-memory lists. Work chains through
 * LiveData callbacks in a fixed order: server reply, delayed DB read, folder children, then
 * display.
 */
package dk.cyvaren.a17geoinfo.material.views;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import dk.cyvaren.a17geoinfo.Agenda;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.material.MaterialsViewModel;
import dk.cyvaren.a17geoinfo.material.models.MaterialItemModel;
import dk.cyvaren.a17geoinfo.material.models.MaterialItemView;
import dk.cyvaren.a17geoinfo.shared.model.ModuleListRequestModel;
import dk.cyvaren.a17geoinfo.shared.updatedTime.UpdatedTimeViewModel;
import dk.cyvaren.a17geoinfo.shared.util.Constants;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;
import dk.cyvaren.a17geoinfo.shared.webservice.ResourceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MaterialFragment extends Fragment {
    private int mSessionID;
    private int mModuleID;
    private int mEventColor;
    /**
     * A non-zero value means a folder should be opened once its row is read. handleMaterialDB
     * resets it to 0 after opening, so that happens once.
     */
    private int mItemID;
    private String mDisplayType;
    private String mModuleTitle;

    @BindView(R.id.top_module_title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.top_module_title)
    TextView title;
    @BindView(R.id.update_material_horizontal)
    RecyclerView mUpdatedFileList;
    @BindView(R.id.material_list)
    RecyclerView mMaterialList;
    @BindView(R.id.all_files)
    TextView allFiles;
    @BindView(R.id.your_pins)
    TextView yourPins;
    @BindView(R.id.update_layout)
    LinearLayout updateLayout;
    @BindView(R.id.progress_bar)
    ProgressBar loadingBar;
    @BindView(R.id.no_data_view)
    ImageView noDataView;

    private ArrayList<MaterialItemModel> mMaterialItemList; // all items from DB
    private ArrayList<MaterialItemModel> mSortedMaterialList; // folders and files to show as list
    /**
     * Files for the horizontal strip: children of folders that have content, plus top-level files.
     * showDataView sorts this list.
     */
    private ArrayList<MaterialItemModel> mSortedMaterialFiles;
    /**
     * Starts empty so updateYourPins can add to it before the pins tab has been opened.
     * handlePinDBList replaces it with the DB result.
     */
    private ArrayList<MaterialItemModel> mYourPinsList;
    private MaterialsViewModel materialViewModel;
    private UpdatedTimeViewModel updatedTimeViewModel;

    private MaterialFileListAdapter pinListAdapter;
    private MaterialFileListAdapter fileListAdapter;
    private MaterialFileHorizontalAdapter updateFileHorizontalAdapter;

    /**
     * Set inside the update-time observer. Until that runs, the tab click handlers apply null
     * typefaces.
     */
    private Typeface gothamBook;
    private Typeface gothamBold;

    /**
     * Item id 0 means no folder is to be opened on arrival.
     */
    public static MaterialFragment newInstance(int sessionID, int moduleId, int eventColor, String displayType, String moduleTitle, int itemID) {
        MaterialFragment fragment = new MaterialFragment();
        Bundle args = new Bundle();
        args.putInt("session_id", sessionID);
        args.putInt("module_id", moduleId);
        args.putInt("event_color", eventColor);
        args.putString("display_type", displayType);
        args.putString("module_title", moduleTitle);
        args.putInt("item_id", itemID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mSessionID = getArguments().getInt("session_id");
            mModuleID = getArguments().getInt("module_id");
            mItemID = getArguments().getInt("item_id");
            mEventColor = getArguments().getInt("event_color");
            mDisplayType = getArguments().getString("display_type");
            mModuleTitle = getArguments().getString("module_title");
         }

        mYourPinsList = new ArrayList<>();

        materialViewModel = ViewModelProviders.of(this).get(MaterialsViewModel.class);
        updatedTimeViewModel = ViewModelProviders.of(this).get(UpdatedTimeViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_material, container, false);
        ButterKnife.bind(this, view);

        titleBg.setBackgroundColor(mEventColor);
        title.setText(mModuleTitle);

        // Starts loading the stored last-update time for this session, API name and module. The
        // observer below reacts to the result.
        updatedTimeViewModel.loadLastUpdateTime(mSessionID, "material_item_api", String.valueOf(mModuleID));

        ModuleListRequestModel requestModel = new ModuleListRequestModel();
        requestModel.sessionId = String.valueOf(mSessionID);
        requestModel.moduleId = String.valueOf(mModuleID);

        // Runs on each emission of the stored time and re-issues the server call each time. With
        // no stored record, the timestamp is sent as an empty string.
        updatedTimeViewModel.getLastUpdatedTime().observe(getViewLifecycleOwner(), updatedTimeModel -> {
            if (updatedTimeModel == null) {
                requestModel.timestamp = "";
            } else {
                requestModel.timestamp = updatedTimeModel.lastUpdatedTime;
            }
            // The signed-in user id is stored per session. The default of 0 leaves userId unset on
            // the request.
            int uid = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mSessionID, 0);
            if (uid > 0) {
                requestModel.userId = String.valueOf(uid);
            }

            gothamBook = ResourcesCompat.getFont(Agenda.getContext(), R.font.gotham_medium);
            gothamBold = ResourcesCompat.getFont(Agenda.getContext(), R.font.gotham_bold);

            updateLayout.setBackgroundColor(mEventColor);

            loadingBar.getIndeterminateDrawable().setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.SRC_IN);
            loadingBar.setVisibility(View.VISIBLE);

            // Drops the previous observer so repeated runs of this block do not stack several
            // handlers on the same list.
            materialViewModel.getMaterialsList().removeObservers(getViewLifecycleOwner());
            materialViewModel.loadMaterialItems(requestModel);

            materialViewModel.getMaterialsList().observe(getViewLifecycleOwner(), model -> {
                handleMaterialItems(model);
            });

            if (mItemID != 0) { // the fragment is opened for folder view
                LiveData<MaterialItemModel> liveData = materialViewModel.getMaterialItemFromDB(mItemID);
                liveData.observe(getViewLifecycleOwner(), model -> {

                    handleMaterialDB(model);
                    // handleMaterialDB sets mItemID to 0 once the folder is opened, so this check
                    // stops watching the item after that. Otherwise the observer stays for later
                    // emissions.
                    if (mItemID == 0) {
                        liveData.removeObservers(getViewLifecycleOwner());
                    }
                });
            }
        });

        return view;
    }

    /**
     * Opens the folder only when the row is a folder flagged as having children. A file or a
     * childless folder leaves mItemID set and does nothing.
     */
    private void handleMaterialDB(MaterialItemModel model) {
        if (mItemID != 0 && model != null && model.type.equalsIgnoreCase("folder") && model.hasChildItems) {
            setChildFolderView(model);
            mItemID = 0;
        }
    }

    /**
     * Stores a successful reply in the database. Whatever the status, it then reads the database
     * back after a delay.
     */
    private void handleMaterialItems(ResourceModel<MaterialItemView> model) {
        if (model.response.status.equalsIgnoreCase("SUCCESS")) {
            if (model.result != null) {
                if (model.result.items != null) {
                    ArrayList<MaterialItemModel> materialItemModels = model.result.items.getMaterials();
                    materialViewModel.insertMaterialsToDB(mModuleID, materialItemModels);
                } else {
                    // The placeholder shown here is hidden again by handleDBList if the database
                    // still has rows.
                    showNoDataView();
                }

                // Items the server reports as deleted are removed from the local table.
                if (model.result.items != null && model.result.items.getMaterialsDeleted().size() > 0) {
                    materialViewModel.deleteItemsFromDB(model.result.items.getMaterialsDeleted());
                }

                if (model.result.items != null && model.result.items.getLastUpdatedTimeModel().lastUpdatedTime != null) {
                    // Observers on the stored time are removed before it is written. Writing the
                    // new time then cannot run the load block in onCreateView again.
                    updatedTimeViewModel.getLastUpdatedTime().removeObservers(getViewLifecycleOwner());
                    updatedTimeViewModel.updateTimeDB(model.result.items.getLastUpdatedTimeModel());
                }
            }
        }

        // The DB read starts 1000 ms after the insert and delete calls above. Its observer removes
        // itself on the first emission, so the lists are built once per reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LiveData<List<MaterialItemModel>> dbListener = materialViewModel.getMaterialListFromDB(mModuleID);
                dbListener.observe(MaterialFragment.this, materialItemModels -> {
                    dbListener.removeObservers(MaterialFragment.this);
                    handleDBList(materialItemModels);
                });
            }
        }, 1000);
    }

    private void showNoDataView() {
        loadingBar.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        // The placeholder image address comes from shared preferences. With none stored, the
        // ImageView keeps its current content.
        String imgURL = SharedPreferenceUtil.getSharedPreferenceValue("NO_DATA_IMAGE", "");
        if (!imgURL.isEmpty()) {
            Picasso.get().load(imgURL).into(noDataView);
        }
    }

    /**
     * mMaterialItemList keeps every row, folders and files alike, so handleDBFiles can pick out
     * the top-level files later.
     */
    private void handleDBList(List<MaterialItemModel> materialItemModels) {
        mMaterialItemList = new ArrayList<>();
        mMaterialItemList.addAll(materialItemModels);

        loadData((ArrayList<MaterialItemModel>) materialItemModels);

        // An empty result leaves any placeholder visible.
        if (!materialItemModels.isEmpty()) {
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the vertical list in two stages: folders now, and files after the child query returns.
     * Folders therefore always precede files in that list.
     */
    private void loadData(ArrayList<MaterialItemModel> materialItemModels) {
        mSortedMaterialList = new ArrayList<>();
        mSortedMaterialFiles = new ArrayList<>();

        ArrayList<Integer> parentIds = new ArrayList<>();

        for (MaterialItemModel model : materialItemModels) {
            if (model.type.equalsIgnoreCase("folder")) {
                mSortedMaterialList.add(model);

                if (model.hasChildItems) { // Folder has sub contents - get from db
                    parentIds.add(model.id);
                }
            }
        }

        // Reads the files inside all folders that have content in a single query, once, then hands
        // them to handleDBFiles.
        LiveData<List<MaterialItemModel>> filesListener = materialViewModel.getMaterialFilesFromDB(mModuleID, parentIds);
        filesListener.observe(this, childFiles -> {
            filesListener.removeObservers(MaterialFragment.this);
            handleDBFiles(childFiles);

        });
    }

    /**
     * Called when data received from DB
     */
    private void showDataView() {
        // Newest updatedAt first. Files without a date go last.
        Collections.sort(mSortedMaterialFiles, new Comparator<MaterialItemModel>() {
            @Override
            public int compare(MaterialItemModel o1, MaterialItemModel o2) {
                // Sorts descending by date. For an older o1 and a newer o2 the result is positive,
                // so o2 comes first. If only o1 lacks a date the result is 1 and it moves after
                // o2; if only o2 lacks one the result is -1.
                if (o2.updatedAt != null && o1.updatedAt != null) {
                    return o2.updatedAt.compareTo(o1.updatedAt);
                }
                if (o1.updatedAt == null) {
                    return o2.updatedAt == null ? 0 : 1;
                }
                return -1;
            }
        });

        // create list of all files and folders
        mMaterialList.setLayoutManager(new LinearLayoutManager(Agenda.getContext()));
        // The vertical list shows folders first, then top-level files in database order. Only the
        // strip is sorted.
        fileListAdapter = new MaterialFileListAdapter(getActivity(), this, mSessionID, mModuleID, mSortedMaterialList,  mEventColor);
        mMaterialList.setAdapter(fileListAdapter);

        // update file list with horizontal scroll
        mUpdatedFileList.setLayoutManager(new LinearLayoutManager(Agenda.getContext(), LinearLayoutManager.HORIZONTAL, false));
        updateFileHorizontalAdapter = new MaterialFileHorizontalAdapter(getActivity(), this, mSessionID, mModuleID, mSortedMaterialFiles);
        mUpdatedFileList.setAdapter(updateFileHorizontalAdapter);

        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Adds folder children to the strip first. Then each non-folder row of the full list goes into
     * both the vertical list and the strip, and the data is displayed.
     */
    private void handleDBFiles(List<MaterialItemModel> models) {
        mSortedMaterialFiles.addAll(models);

        for (MaterialItemModel itemModel : mMaterialItemList) {
            if (!itemModel.type.equalsIgnoreCase("folder")) {
                mSortedMaterialList.add(itemModel);
                mSortedMaterialFiles.add(itemModel);
            }
        }

        showDataView();
    }

    /**
     * Swaps the tab styling and puts back the all-items adapter built in showDataView. Its lists
     * are still held, so nothing is reloaded.
     */
    @OnClick(R.id.all_files)
    public void allFilesClick() {
        allFiles.setBackgroundResource(R.drawable.border_bottom);
        yourPins.setBackgroundColor(Color.WHITE);

        allFiles.setTypeface(gothamBold);
        yourPins.setTypeface(gothamBook);
        mMaterialList.setAdapter(fileListAdapter);
    }

    /**
     * Pinned items are read fresh from the database on each tap. The observer removes itself after
     * the first result.
     */
    @OnClick(R.id.your_pins)
    public void yourPinsClick() {
        yourPins.setBackgroundResource(R.drawable.border_bottom);
        allFiles.setBackgroundColor(Color.WHITE);

        yourPins.setTypeface(gothamBold);
        allFiles.setTypeface(gothamBook);

        LiveData<List<MaterialItemModel>> liveData = materialViewModel.getPinMaterialsFromDB(mModuleID);
        liveData.observe(this, materialItemModels -> {
            handlePinDBList(materialItemModels);
            liveData.removeObservers(MaterialFragment.this);
        });
    }

    /**
     * The DB result becomes the pin list itself, so later edits in updateYourPins change the same
     * list the pins adapter shows.
     */
    private void handlePinDBList(List<MaterialItemModel> models) {
        mYourPinsList = (ArrayList<MaterialItemModel>) models;
        pinListAdapter = new MaterialFileListAdapter(getActivity(), this, mSessionID, mModuleID, mYourPinsList, mEventColor);
        mMaterialList.setAdapter(pinListAdapter);
    }

    /**
     * item.isYourPin still holds the old state here, while val is the new state that gets stored.
     * For example, unpinning an item whose flag is true removes it from the pin list, writes
     * false, and sets false on every matching row.
     */
    public void updateYourPins(MaterialItemModel item, boolean val) {
        if (item.isYourPin) {
            mYourPinsList.remove(item);
        } else {
            mYourPinsList.add(item);
        }

        materialViewModel.updateYourPinStatus(val, item.id);

        // Matching is by id because the strip holds child files from a separate query, which may
        // be different objects for the same item.
        for (MaterialItemModel model : mSortedMaterialFiles) {
            if (model.id.equals(item.id)) {
                model.isYourPin = val;
            }
        }

        for (MaterialItemModel model : mSortedMaterialList) {
            if (model.id.equals(item.id)) {
                model.isYourPin = val;
            }
        }

        fileListAdapter.notifyDataSetChanged();
        updateFileHorizontalAdapter.notifyDataSetChanged();
        if (pinListAdapter != null) {
            pinListAdapter.notifyDataSetChanged();
        }

        // When the last pin is removed, the view falls back to the all-items tab.
        if (mYourPinsList.isEmpty()) {
            allFilesClick();
        }
    }

    /**
     * Opens the child folder view for the given folder item.
     */
    public void setChildFolderView(MaterialItemModel parent) {
        // Handle menu bar
        if (getActivity() != null && getActivity() instanceof DashboardActivity) {
            ((DashboardActivity) getActivity()).lastLoadedMenuItem = Constants.LEVEL_2;
        }

        // getActivity is dereferenced here without a check, so the fragment must be attached when
        // this runs.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // The order is enter, exit, pop-enter, pop-exit, so going back slides the folder view out
        // to the right.
        ft.setCustomAnimations(R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right);
        ft.replace(R.id.fragment_container, MaterialFolderFragment.newInstance(mSessionID, mModuleID, mEventColor, parent.id, parent.name));
        // Adding the transaction to the back stack lets Back return to this module list.
        ft.addToBackStack(null);
        ft.commit();
    }
}
