/*
 * Shows one information article of the module held by the activity-wide EventsViewModel, picked by
 * its position in a sorted list. onCreate reads that position and the module's list order.
 * onCreateView binds the views and starts observing the module's articles in the database. Each
 * emission is sorted in place by sortInfoList and passed to handleDBList, which fills the header,
 * the previous/next links, the image area and the HTML body. The links replace this fragment with
 * a new instance at the neighbouring position, and that instance re-reads and re-sorts the list
 * itself.
 */
package dk.cyvaren.a17geoinfo.information.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel;
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView;
import dk.cyvaren.a17geoinfo.information.InfoViewModel;
import dk.cyvaren.a17geoinfo.information.models.InformationItemModel;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Handles viewing of information article data
 */
public class InformationDetailsFragment extends Fragment {
    /**
     * The generated InformationDetailsFragment_ViewBinding fills these fields when
     * ButterKnife.bind runs in onCreateView, so they are null before that and cannot be private.
     */
    @BindView(R.id.custom_toolbar)
    RelativeLayout mInfoPageTitleBG;
    @BindView(R.id.info_details_title)
    TextView mInfoDetailsTitle;
    @BindView(R.id.article_title)
    TextView mTitle;
    @BindView(R.id.article_image)
    ImageView mArticleImage;
    @BindView(R.id.icon_image)
    ImageView mIconImage;
    @BindView(R.id.icon_image_container)
    LinearLayout mIconImageContainer;
    @BindView(R.id.icon_title)
    TextView mIconTitle;
    @BindView(R.id.image_container)
    RelativeLayout mImageContainer;
    @BindView(R.id.loading_bar)
    ProgressBar mLoadingBar;
    @BindView(R.id.article_last_update_time)
    TextView mLastUpdated;
    @BindView(R.id.article_description)
    WebView mArticleDescription;
    @BindView(R.id.navigation_layout)
    LinearLayout navigationLayout;
    @BindView(R.id.next_info)
    ImageView nextInfoArrow;
    @BindView(R.id.next_info_heading)
    TextView nextInfoHeading;
    @BindView(R.id.next_info_title)
    TextView nextInfoTitle;
    @BindView(R.id.previous_info)
    ImageView previousInfoArrow;
    @BindView(R.id.previous_info_heading)
    TextView previousInfoHeading;
    @BindView(R.id.previous_info_title)
    TextView previousInfoTitle;

    private InfoViewModel infoViewModel;
    /**
     * Taken from the activity-scoped EventsViewModel in onCreate; it stays null without an
     * activity, and then nothing is observed.
     */
    private EventModuleView mEventModuleView;
    /**
     * Position of the shown article in the sorted list, not its database id; 0 when no arguments
     * were given.
     */
    private int mSelectedID;
    /**
     * "updated", "alphabetical", "created" or "listorder" picks a comparator in sortInfoList; any
     * other string leaves the database order.
     */
    private String sortOrder;
    /**
     * Set in handleEventDetails before observing starts; handleDBList reads the colour, title and
     * IDs from it.
     */
    private EventModuleView eventModuleView;

    /**
     * Neighbour positions in the sorted list; each stays -1 until handleDBList finds a neighbour
     * on that side.
     */
    private int mPreviousInformationID = -1;
    private int mNextInformationID = -1;

    /**
     * Stores the list position under "selected_info", the key onCreate reads back.
     */
    public static InformationDetailsFragment newInstance(int selectedInfo) {
        InformationDetailsFragment fragment = new InformationDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("selected_info", selectedInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mSelectedID = getArguments().getInt("selected_info");
        }

        // InfoViewModel is scoped to this fragment, but EventsViewModel is scoped to the activity,
        // so it holds the module chosen on an earlier screen.
        infoViewModel = ViewModelProviders.of(this).get(InfoViewModel.class);
        if (getActivity() != null) {
            EventsViewModel vm = ViewModelProviders.of(getActivity()).get(EventsViewModel.class);
            mEventModuleView = vm.getModuleView();
            // Read once here; sortInfoList switches on it for every database emission.
            sortOrder = mEventModuleView.getListOrderInApp();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_info_details, container, false);
        ButterKnife.bind(this, root);

        // This runs after ButterKnife.bind, because the observer's first emission writes into the
        // bound views.
        if (mEventModuleView != null)
            handleEventDetails(mEventModuleView);
        return root;
    }


    /**
     * Adds event view details and
     * fetches and observes article db
     *
     * @param moduleView event details
     */
    private void handleEventDetails(EventModuleView moduleView) {
        if (moduleView != null) {
            eventModuleView = moduleView;
            // The numeric module ID is turned into a string as the key for the database query.
            String moduleID = String.valueOf(moduleView.getSelectedModuleID());
            // The view lifecycle owner is used, so the observer goes away with the view. Each DB
            // emission re-sorts the list and redraws the whole page.
            infoViewModel.getInformationListFromDB(moduleID).observe(getViewLifecycleOwner(), this::sortInfoList);
        }
    }

    /**
     * Sort information list according to sortOrder
     *
     * @param informationList List of Information articles
     */
    private void sortInfoList(List<InformationItemModel> informationList) {
        // Mutates the emitted list in place, then renders it; a sortOrder matching no case keeps
        // the database order.
        switch (sortOrder) {
            case "updated":
                // Collections.sort is stable, so reversing first makes articles with equal
                // lastUpdatedDate come out in reverse database order, e.g. tied A, B become B, A.
                Collections.reverse(informationList);
                Collections.sort(informationList, new Comparator<InformationItemModel>() {
                    @Override
                    public int compare(InformationItemModel obj1, InformationItemModel obj2) {
                        // Descending order: for (100, 200) this returns 100, so 200 sorts before
                        // 100.
                        return obj2.lastUpdatedDate - obj1.lastUpdatedDate;
                    }
                });
                break;
            case "alphabetical":
                Collections.sort(informationList, new Comparator<InformationItemModel>() {
                    @Override
                    public int compare(InformationItemModel obj1, InformationItemModel obj2) {
                        // Case-insensitive title order, so "apple" comes before "Banana".
                        return obj1.title.compareToIgnoreCase(obj2.title);
                    }
                });
                break;
            case "created":
                Collections.sort(informationList, new Comparator<InformationItemModel>() {
                    @Override
                    public int compare(InformationItemModel obj1, InformationItemModel obj2) {
                        // Descending by createdOn, so the largest creation value comes first.
                        return obj2.createdOn - obj1.createdOn;
                    }
                });
                break;
            case "listorder":
                Collections.sort(informationList, new Comparator<InformationItemModel>() {
                    @Override
                    public int compare(InformationItemModel obj1, InformationItemModel obj2) {
                        // Ascending sortOrder, so values 3, 1, 2 become 1, 2, 3.
                        return obj1.sortOrder - obj2.sortOrder;
                    }
                });
                break;
        }

        //populate details
        handleDBList(informationList);
    }

    /**
     * Set the details of the information article
     *
     * @param informationList List of information articles
     */
    private void handleDBList(List<InformationItemModel> informationList) {

        //set colour and image of progress bar
        CommonUtil.getStyledProgressBar(mLoadingBar);

        //set title bg colour and title details
        mInfoPageTitleBG.setBackgroundColor(eventModuleView.getEventPrimaryColor());
        mInfoDetailsTitle.setText(eventModuleView.getSelectedModuleTitle());

        // Links appear only with two or more articles. With 3 articles, position 0 gets only a
        // next link to 1, position 2 only a previous link to 1, and position 1 gets both.
        if (informationList.size() > 1) {
            navigationLayout.setVisibility(View.VISIBLE);
            //set previous nav data
            if (mSelectedID - 1 >= 0) {
                //set visible
                mPreviousInformationID = mSelectedID - 1;
                previousInfoArrow.setVisibility(View.VISIBLE);
                previousInfoHeading.setVisibility(View.VISIBLE);
                previousInfoTitle.setVisibility(View.VISIBLE);

                //set title
                previousInfoTitle.setText(informationList.get(mPreviousInformationID).title);
            }
            //set next nav data
            if (mSelectedID + 1 < informationList.size()) {
                //set visible
                mNextInformationID = mSelectedID + 1;
                nextInfoArrow.setVisibility(View.VISIBLE);
                nextInfoHeading.setVisibility(View.VISIBLE);
                nextInfoTitle.setVisibility(View.VISIBLE);

                //set title
                nextInfoTitle.setText(informationList.get(mNextInformationID).title);
            }
        }

        // mSelectedID must be a valid index into the sorted list; an empty list or a position past
        // the end makes get throw IndexOutOfBoundsException.
        InformationItemModel selectedData = informationList.get(mSelectedID);

        // A non-empty articleImage takes priority over iconImage. With neither, the whole image
        // container is hidden and only the title is shown.
        if (selectedData.articleImage != null && !selectedData.articleImage.isEmpty()) {
            mIconImageContainer.setVisibility(View.GONE);
            mArticleImage.setVisibility(View.VISIBLE);
            mLoadingBar.setVisibility(View.VISIBLE);

            //fetch and set article image
            Picasso.get().load(CommonUtil.getItemImageUrl(eventModuleView.getEventID(), eventModuleView.getSelectedModuleID(), selectedData.id, selectedData.articleImage)).into(mArticleImage, new Callback() {
                // Both callbacks hide the loading bar, so it disappears whether Picasso loads the
                // image or fails.
                @Override
                public void onSuccess() {
                    mLoadingBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    mLoadingBar.setVisibility(View.GONE);
                }
            });

            //set article title
            mTitle.setText(selectedData.title);
        } else if (selectedData.iconImage != null && !selectedData.iconImage.isEmpty()) {
            // The icon is loaded without a callback, so the loading bar is hidden up front instead
            // of waiting on the image.
            mIconImageContainer.setVisibility(View.VISIBLE);
            mArticleImage.setVisibility(View.GONE);
            mLoadingBar.setVisibility(View.GONE);

            //set icon image and title
            Picasso.get().load(CommonUtil.getItemImageUrl(eventModuleView.getEventID(), eventModuleView.getSelectedModuleID(), selectedData.id, selectedData.iconImage)).into(mIconImage);
            mIconTitle.setText(selectedData.title);
        } else {
            // Hiding mImageContainer removes the image area, while the title still goes into
            // mTitle.
            mImageContainer.setVisibility(View.GONE);

            //set article title
            mTitle.setText(selectedData.title);
        }

        //load article description
        mArticleDescription.loadDataWithBaseURL(null, selectedData.description, "text/html", "utf-8", null);
    }

    /**
     * Navigate to the previous page detail
     */
    @OnClick({R.id.previous_info, R.id.previous_info_heading, R.id.previous_info_title})
    public void goToPreviousPage() {
        // Replaces the page in fragment_container with a new instance at the previous position and
        // adds the change to the back stack, so Back returns to this article.
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, InformationDetailsFragment.newInstance(mPreviousInformationID)).addToBackStack(null).commit();
    }

    /**
     * Navigate to the next page detail
     */
    @OnClick({R.id.next_info, R.id.next_info_heading, R.id.next_info_title})
    public void goToNextPage() {
        // Same as goToPreviousPage, but opens the page at mNextInformationID.
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, InformationDetailsFragment.newInstance(mNextInformationID)).addToBackStack(null).commit();
    }

}
