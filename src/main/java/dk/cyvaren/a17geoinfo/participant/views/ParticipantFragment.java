/*
 * Hosts the participant section: a toolbar tinted and titled from the selected event module, a
 * two-page pager with an alphabetical list and a favourites list, and a search box. Text typed
 * into the search box is sent as a local broadcast that the list pages listen for, so this
 * fragment does no filtering itself. A second local broadcast, status_intent, switches between the
 * pager with its tabs and a no-data image. Tab labels and pager pages stay in step both when a tab
 * is tapped and when the user swipes.
 */
package dk.cyvaren.a17geoinfo.participant.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ParticipantFragment extends Fragment {

    @BindView(R.id.participant_toolbar)
    RelativeLayout pts_title_container;
    @BindView(R.id.participant_header_title)
    TextView pts_title;
    @BindView(R.id.participant_list_viewpager)
    ViewPager pts_pager;
    @BindView(R.id.search_icon)
    ImageView imageViewSearch;
    @BindView(R.id.search_input_layout)
    RelativeLayout layoutSearchInput;
    @BindView(R.id.search_text)
    EditText editTextSearch;
    @BindView(R.id.close_search)
    ImageView imageViewSearchClose;
    @BindView(R.id.textViewAlphabetical)
    TextView mAlphabeticalText;
    @BindView(R.id.indicatorAlphabetical)
    View mAlphabeticalIndicator;
    @BindView(R.id.textViewFavourites)
    TextView mFavouritesText;
    @BindView(R.id.indicatorFavourites)
    View mFavouritesIndicator;
    @BindView(R.id.noDataImage)
    ImageView noDataView;
    @BindView(R.id.tab_container_layout)
    LinearLayout mTabsContainer;

    private EventModuleView mEventModuleView;
    /**
     * Set in onCreate only when attached; the search TextWatcher sends every query through it.
     */
    LocalBroadcastManager broadcastManager;

    public static ParticipantFragment newInstance() {
        return new ParticipantFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventsViewModel eventsViewModel;
        if (getActivity() != null){
            broadcastManager = LocalBroadcastManager.getInstance(getActivity());
            eventsViewModel = ViewModelProviders.of(getActivity()).get(EventsViewModel.class);
            mEventModuleView = eventsViewModel.getModuleView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participant, container, false);
        ButterKnife.bind(this, view);

        // The status receiver lives as long as the view and is removed in onDestroyView, so each
        // new view registers it again.
        if (getActivity() != null){
            IntentFilter filter = new IntentFilter("status_intent");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(listener, filter);
        }

        // The pager and search are set up whether or not a module is selected; only the toolbar
        // colour and title depend on mEventModuleView.
        setupViewPager(pts_pager);
        setUpSearch();
        if (mEventModuleView != null ){
            handleEventDetails(mEventModuleView);
        }
        return view;
    }

    private void handleEventDetails(EventModuleView eventModuleView) {
        if (eventModuleView != null){
            initializeView(eventModuleView);
        }
    }

    private void initializeView(EventModuleView eventModuleView) {
        pts_title_container.setBackgroundColor(eventModuleView.getEventPrimaryColor());
        pts_title.setText(eventModuleView.getSelectedModuleTitle());
    }

    private void setUpSearch() {
        editTextSearch.setHint(getResources().getString(R.string.ParticipantsInputHintSearch));
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intent intent = new Intent("dk.cyvaren.a17geoinfo.query");
                intent.putExtra("query_text", s.toString());
                broadcastManager.sendBroadcast(intent);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // The search key closes the input and keyboard but leaves the text, so the last filter
        // stays applied. Returning true consumes the action, while other actions return false and
        // get default handling.
        editTextSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                layoutSearchInput.setVisibility(View.GONE);
                imageViewSearch.setVisibility(View.VISIBLE);
                showKeyboard(false);
                return true;
            }
            return false;
        });
    }

    /**
     * Clearing the box, when it held text, broadcasts an empty query, which resets the lists
     * before a new search starts.
     */
    @OnClick(R.id.search_icon)
    public void onSearchClicked(){
        layoutSearchInput.setVisibility(View.VISIBLE);
        imageViewSearch.setVisibility(View.GONE);
        editTextSearch.setText("");
        editTextSearch.requestFocus();
        showKeyboard(true);
    }

    /**
     * Hides the input without clearing it, so the current filter stays until onSearchClicked
     * empties the box.
     */
    @OnClick(R.id.close_search)
    public void onCloseClicked(){
        layoutSearchInput.setVisibility(View.GONE);
        imageViewSearch.setVisibility(View.VISIBLE);
        showKeyboard(false);
    }

    /**
     * Throws NullPointerException when the fragment is detached, and requires the host to be a
     * DashboardActivity.
     */
    private void showKeyboard(boolean visible){
        ((DashboardActivity)Objects.requireNonNull(getActivity())).showSoftKeyboard(visible);
    }

    /**
     * Page 0 is the alphabetical list, matching the order of the addFragment calls in
     * setupViewPager. The smooth scroll also fires onPageSelected, which applies the same colours
     * again.
     */
    @OnClick(R.id.textViewAlphabetical)
    public void onAlphabeticalClicked(){
        pts_pager.setCurrentItem(0, true);
        mAlphabeticalText.setTextColor(Color.parseColor("#002048"));
        mAlphabeticalIndicator.setVisibility(View.VISIBLE);

        mFavouritesText.setTextColor(Color.parseColor("#A8B4BD"));
        mFavouritesIndicator.setVisibility(View.GONE);
    }

    @OnClick(R.id.textViewFavourites)
    public void onFavouriteClicked(){
        pts_pager.setCurrentItem(1, true);
        mFavouritesText.setTextColor(Color.parseColor("#002048"));
        mFavouritesIndicator.setVisibility(View.VISIBLE);

        mAlphabeticalText.setTextColor(Color.parseColor("#A8B4BD"));
        mAlphabeticalIndicator.setVisibility(View.GONE);
    }

    /**
     * Uses the child fragment manager because the pages are nested inside this fragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(ParticipantListFragment.newInstance(), getResources().getString(R.string.ParticipantsTextAlphabetical));
        adapter.addFragment(ParticipantFavouriteListFragment.newInstance(), getResources().getString(R.string.ParticipantsTextFavourites));
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            // Handles swipes as well as tab taps. Page 1 marks the favourites tab active, and any
            // other index marks the alphabetical tab.
            @Override
            public void onPageSelected(int i) {
                if(i == 1){
                    mFavouritesText.setTextColor(Color.parseColor("#002048"));
                    mFavouritesIndicator.setVisibility(View.VISIBLE);

                    mAlphabeticalText.setTextColor(Color.parseColor("#A8B4BD"));
                    mAlphabeticalIndicator.setVisibility(View.GONE);
                }else{
                    mAlphabeticalText.setTextColor(Color.parseColor("#002048"));
                    mAlphabeticalIndicator.setVisibility(View.VISIBLE);

                    mFavouritesText.setTextColor(Color.parseColor("#A8B4BD"));
                    mFavouritesIndicator.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });
    }

    /**
     * A missing status_value extra counts as false and shows the no-data state. The no-data image
     * URL comes from shared preferences and is loaded with Picasso only when it is not empty;
     * otherwise the view keeps its current image.
     */
    public BroadcastReceiver listener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isChecked = intent.getBooleanExtra("status_value", false);
            if (isChecked){
                noDataView.setVisibility(View.GONE);
                pts_pager.setVisibility(View.VISIBLE);
                mTabsContainer.setVisibility(View.VISIBLE);
                imageViewSearch.setVisibility(View.VISIBLE);
            }else{
                noDataView.setVisibility(View.VISIBLE);
                final String no_data_img = SharedPreferenceUtil.getSharedPreferenceValue("NO_DATA_IMAGE","");
                if (!no_data_img.isEmpty()) {
                    Picasso.get().load(no_data_img).into(noDataView);
                }
                pts_pager.setVisibility(View.GONE);
                mTabsContainer.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the search icon's space in the toolbar layout.
                imageViewSearch.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(listener);
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so the same
     * position indexes a page and its title. getItem returns the instance already created at that
     * position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
