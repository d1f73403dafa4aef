/*
 * Supplies a ViewPager with one page per event in the list, each an EventPagerFragment created
 * from its position alone. As a FragmentStatePagerAdapter, it may destroy off-screen pages and
 * save their state, so getItem has to return a new fragment on each call.
 */
package dk.cyvaren.a17geoinfo.activeevents.views;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import dk.cyvaren.a17geoinfo.activeevents.model.EventDataModel;

import java.util.ArrayList;

public class EventsPagerFragmentAdapter extends FragmentStatePagerAdapter {

    private ArrayList<EventDataModel> eventList;

    /**
     * The list is stored by reference, so later changes to it alter the count the pager sees.
     */
    EventsPagerFragmentAdapter(FragmentManager fm, ArrayList<EventDataModel> list) {
        super(fm);
        eventList = list;
    }

    @Override
    public int getCount() {
        return eventList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Only the index is passed, so the page must locate its event by position.
        return EventPagerFragment.newInstance(position);
    }
}
