/*
 * Shows the contents of one material folder. It reads the folder id, module, session, colour and
 * title from its arguments, then observes the local database for items whose parent is that folder
 * and shows them in a vertical list. Each database emission replaces the adapter with one built
 * over a fresh copy of the rows. Toggling a pin flips the flag on the row object, stores it
 * through the view model and redraws the list.
 */
package dk.cyvaren.a17geoinfo.material.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.cyvaren.a17geoinfo.Agenda;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.material.MaterialsViewModel;
import dk.cyvaren.a17geoinfo.material.models.MaterialItemModel;

import java.util.ArrayList;
import java.util.List;

public class MaterialFolderFragment extends Fragment {
    private int mSessionID;
    private int mModuleID;
    private int mEventColor;
    private int mParentId;
    private String mName;

    @BindView(R.id.top_module_title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.update_material_horizontal)
    RecyclerView mUpdatedFileList;
    @BindView(R.id.material_list)
    RecyclerView mMaterialList;
    @BindView(R.id.top_module_title)
    TextView mTitle;
    @BindView(R.id.update_layout)
    LinearLayout updateLayout;
    @BindView(R.id.progress_bar)
    ProgressBar loadingBar;
    @BindView(R.id.tap_header)
    View tapHeader;

    private ArrayList<MaterialItemModel> materials;

    private MaterialsViewModel materialViewModel;

    private MaterialFileListAdapter fileListAdapter;

    /**
     * Packs the five values under fixed bundle keys that onCreate reads back. The parent folder id
     * travels under the key "data", so both methods must change together.
     */
    public static MaterialFolderFragment newInstance(int sessionID, int moduleId, int eventColor, int parentId, String name) {
        MaterialFolderFragment fragment = new MaterialFolderFragment();
        Bundle args = new Bundle();
        args.putInt("session_id", sessionID);
        args.putInt("module_id", moduleId);
        args.putInt("event_color", eventColor);
        args.putInt("data", parentId);
        args.putString("folder_name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments all ids stay 0 and the name stays null, so the query would ask for
        // parent id 0 and the title would show no text.
        if (getArguments() != null) {
            mSessionID = getArguments().getInt("session_id");
            mModuleID = getArguments().getInt("module_id");
            mEventColor = getArguments().getInt("event_color");
            mParentId = getArguments().getInt("data");
            mName = getArguments().getString("folder_name");
        }

        // Scoped to this fragment, so this view model instance belongs to the folder screen alone
        // and is not the one MaterialFragment holds.
        materialViewModel = ViewModelProviders.of(this).get(MaterialsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_material, container, false);
        ButterKnife.bind(this, view);

        // The fragment_material layout also carries the update strip, loading bar and tab header.
        // They are hidden here because only the title bar and the main list are used.
        titleBg.setBackgroundColor(mEventColor);
        updateLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        tapHeader.setVisibility(View.GONE);

        mTitle.setText(mName);
        mMaterialList.setLayoutManager(new LinearLayoutManager(Agenda.getContext()));

        // The DB query takes a list of parent ids. Here it holds only this folder, so only its
        // direct children come back.
        ArrayList<Integer> folderIds = new ArrayList<>();
        folderIds.add(mParentId);

        LiveData<List<MaterialItemModel>> liveData = materialViewModel.getMaterialFilesFromDB(mModuleID, folderIds);

        // The observer stays registered while the view lives, so every later DB change to these rows
        // rebuilds the list.
        liveData.observe(getViewLifecycleOwner(), this::handleMaterialsDB);


        return view;
    }

    /**
     * Builds a new list and a new adapter on every emission rather than updating the old one.
     * updateYourPins refers to whichever adapter is current.
     */
    private void handleMaterialsDB(List<MaterialItemModel> models) {
        materials = new ArrayList<>();
        materials.addAll(models);

        fileListAdapter = new MaterialFileListAdapter(getActivity(), this, mSessionID, mModuleID, materials, mEventColor);
        mMaterialList.setAdapter(fileListAdapter);
    }

    /**
     * Flips the pin on the same object the adapter holds and persists the new value for item.id.
     * notifyDataSetChanged then redraws right away without waiting for the database.
     */
    public void updateYourPins(MaterialItemModel item) {
        item.isYourPin = !item.isYourPin;
        materialViewModel.updateYourPinStatus(item.isYourPin, item.id);

        fileListAdapter.notifyDataSetChanged();
    }
}
