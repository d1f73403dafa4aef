/*
 * Drives the program module of the dashboard under Robolectric, changing the server's programs
 * collection through admin calls and then checking what the screens show and what the local Room
 * database stores. Each test opens the dashboard and the module, waits for the day tabs and lists
 * to fill, and then works through rows, details, child lists, favourites, the calendar, a file
 * download, the map and notes. The fields d and module hold the activity and the module fragment
 * that the helpers read, so openDayList, or code that sets both fields, must run before
 * currentDayList, current or shown. Tests that add or shift items put the server data back in
 * finally blocks, and tearDown closes the database after each test.
 */
package dk.cyvaren.a17geoinfo.program;

import static dk.cyvaren.a17geoinfo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dk.cyvaren.a17geoinfo.AppTestSupport;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.material.StubAdmin;
import dk.cyvaren.a17geoinfo.note.views.SingleNoteFragment;
import dk.cyvaren.a17geoinfo.program.models.ProgramModel;
import dk.cyvaren.a17geoinfo.program.views.ProgramDetailsFragment;
import dk.cyvaren.a17geoinfo.program.views.ProgramMapFragment;
import dk.cyvaren.a17geoinfo.program.views.ProgramsChildListFragment;
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The program jobs, from the dashboard's MODULE_PROGRAM of event 1 (module 101), signed in as Anna, against the stand-in.
 * Today: "Opening" (id 1, ongoing, with the child "Opening: Q&A", id 3) and the break "Coffee" (id 2). Tomorrow:
 * "Workshop" (id 6, details with a file, a speaker and a map) and "Closing" (id 7). A child has no moduleId (the
 * client sets it on top-level items only), so the day lists show top-level items; children open from their parent.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramJobsTest {
    /**
     * Dashboard activity of the running test, set by openDayList or directly; current() and
     * shown() read its fragment manager.
     */
    private DashboardActivity d;
    /**
     * Program module fragment; reassigned when the module is opened again, so later view lookups
     * go to the new fragment's view.
     */
    private Fragment module;

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so no database handle from one test carries
        // into the next.
        AppTestSupport.closeDatabase();
    }

    @Test
    public void browsesTheProgramByDayOpeningOnToday() throws Exception {
        // Starts 2 × 86400 = 172800 seconds before now; made a Break with no programIcon key so
        // the fallback image can be checked further down.
        JsonObject walk = program(91, "Yesterday's walk", -2);
        walk.addProperty("programType", "Break");
        walk.remove("programIcon");
        // Posted before openDayList opens the dashboard, so the item is already on the server when
        // the module first loads.
        put(walk);
        try {
            RecyclerView list = openDayList(3); // 2 days ago, today, tomorrow
            ViewPager pager = module.getView().findViewById(R.id.program_list_viewpager);
            // Page 1, not page 0, because page 0 is the earlier day; the pager opens on the
            // current date rather than on the first tab.
            assertEquals(1, pager.getCurrentItem());
            TabLayout tabs = module.getView().findViewById(R.id.program_list_tabs);
            // The expected label uses the current time in seconds, formatted with the same
            // CommonUtil method as the tab.
            assertEquals(CommonUtil.getDateWithDayOfWeek(System.currentTimeMillis() / 1000), tabs.getTabAt(1).getText().toString());
            // titles reads program_title from ongoing rows and item_title from the rest, since the
            // two layouts differ.
            assertEquals(Arrays.asList("Opening", "Coffee"), titles(list));
            // The ongoing item has the highlighted layout.
            assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ongoing_type_container).getVisibility());
            // A break without an icon shows the fallback image.
            pager.setCurrentItem(0);
            // Looked up again after switching pages, because currentDayList returns the page at
            // the pager's new current index.
            RecyclerView past = currentDayList();
            // The earlier day holds only item 91.
            waitFor(() -> past.getAdapter() != null && past.getAdapter().getItemCount() == 1);
            assertEquals(View.VISIBLE, row(past, 0).findViewById(R.id.item_icon).getVisibility());

            // A sync that brings a deletion alone takes the item, and its day, away.
            delete(91);
            // Switching to settings and back opens the module again, so its tabs are built from
            // the data left after the deletion.
            AppTestSupport.openModule(d, "settings");
            module = AppTestSupport.openModule(d, "MODULE_PROGRAM");
            TabLayout after = module.getView().findViewById(R.id.program_list_tabs);
            // Two tabs remain, today and tomorrow, once item 91 and its day are gone.
            waitFor(() -> after.getTabCount() == 2);
        } finally {
            // Removes item 91 whether or not the test got as far as the deletion above.
            delete(91);
        }
    }

    @Test
    public void dayTabsOpenOnTheNextDayWhenTodayHasNone() throws Exception {
        // Gives a tab two days back, before today.
        put(program(91, "Yesterday's walk", -2));
        // Today's items move 3 days ahead.
        JsonObject coffee = stored(2), opening = stored(1);
        // Copies are shifted so the kept objects stay unchanged; only startDate moves, by 3 ×
        // 86400 = 259200 seconds.
        for (JsonObject p : new JsonObject[]{coffee.deepCopy(), opening.deepCopy()}) {
            p.addProperty("startDate", p.get("startDate").getAsLong() + 3 * 86400L);
            put(p);
        }
        try {
            d = AppTestSupport.openDashboard(1, "anna", "anna1234");
            module = AppTestSupport.openModule(d, "MODULE_PROGRAM");
            TabLayout tabs = module.getView().findViewById(R.id.program_list_tabs);
            // Three tabs: two days ago, tomorrow and three days ahead; today has no items, so it
            // gets no tab.
            waitFor(() -> tabs.getTabCount() == 3);
            ViewPager pager = module.getView().findViewById(R.id.program_list_viewpager);
            assertEquals(1, pager.getCurrentItem()); // tomorrow, the first day after today (not the last, in 3 days)
        } finally {
            // Restores the unshifted items and removes item 91 so later tests see the usual
            // program.
            put(coffee);
            put(opening);
            delete(91);
        }
    }

    @Test
    public void favouritesOnlyShowsMarkedPrograms() {
        // Two tabs, today and tomorrow; openDayList also waits for today's two rows.
        RecyclerView list = openDayList(2);
        ProgramDetailsFragment details = openDetails(list, 1); // Coffee
        details.getView().findViewById(R.id.set_fav).performClick();
        // Polls the Room LiveData for item 2 until its stored flag is true, so the tap is known to
        // be saved locally.
        waitFor(() -> value(AgendaRoomDatabase.Companion.getDatabase(d).programsDao().getProgramItem(2)).isFavourite);
        // Goes back to the module and waits for it to resume before its favourites toggle is
        // tapped.
        d.getSupportFragmentManager().popBackStack();
        waitFor(() -> module.getView() != null && module.isResumed());
        // Switches the day lists to show marked items only.
        module.getView().findViewById(R.id.fav_icon).performClick();
        RecyclerView favourites = currentDayList();
        // The current day's list shrinks to the single marked item.
        waitFor(() -> favourites.getAdapter() != null && favourites.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Coffee"), titles(favourites));
    }

    @Test
    public void childProgramsOfAnItem() {
        row(openDayList(2), 0).performClick(); // Opening has children
        // Tapping a parent opens its child list instead of its details.
        ProgramsChildListFragment child = shown(ProgramsChildListFragment.class);
        RecyclerView list = child.getView().findViewById(R.id.child_list);
        // One child, item 3, is expected.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Opening: Q&A"), titles(list));
    }

    @Test
    public void detailsWithSpeakersAndPreviousNext() {
        ProgramDetailsFragment workshop = openWorkshopDetails();
        RecyclerView speakers = workshop.getView().findViewById(R.id.speakers_list);
        // The workshop carries one speaker.
        waitFor(() -> speakers.getAdapter() != null && speakers.getAdapter().getItemCount() == 1);
        assertEquals("Anna Berg", ((TextView) row(speakers, 0).findViewById(R.id.speaker_name)).getText().toString());
        // The next button leads to the following item of the same day.
        assertEquals(View.VISIBLE, workshop.getView().findViewById(R.id.next_page).getVisibility());
        workshop.getView().findViewById(R.id.next_page).performClick();
        // A new details fragment replaces the current one; its title fills in later, hence the
        // wait below.
        waitFor(() -> current() != workshop && current() instanceof ProgramDetailsFragment);
        TextView title = current().getView().findViewById(R.id.program_title);
        waitFor(() -> title.getText().toString().equals("Closing"));
    }

    @Test
    public void markingAChildFavouriteMarksItsParent() {
        row(openDayList(2), 0).performClick(); // Opening
        RecyclerView children = shown(ProgramsChildListFragment.class).getView().findViewById(R.id.child_list);
        ProgramDetailsFragment details = openDetails(children, 0); // Opening: Q&A, child of 1
        // Waits until item 3 can be read from Room before the tap, so its stored flag can be
        // checked afterwards.
        waitFor(() -> value(AgendaRoomDatabase.Companion.getDatabase(d).programsDao().getProgramItem(3)) != null);
        details.getView().findViewById(R.id.set_fav).performClick();
        // One tap on the child must mark both the child (3) and its parent (1).
        waitFor(() -> value(AgendaRoomDatabase.Companion.getDatabase(d).programsDao().getProgramItem(3)).isFavourite
                && value(AgendaRoomDatabase.Companion.getDatabase(d).programsDao().getProgramItem(1)).isFavourite);
        // The star in the details view shows the stored state.
        assertTrue(details.getView().findViewById(R.id.set_fav).isSelected());
    }

    @Test
    public void addsTheProgramToTheCalendar() {
        ProgramDetailsFragment details = openDetails(openDayList(2), 1); // Coffee
        details.getView().findViewById(R.id.open_calender).performClick();
        // Robolectric records the started activity instead of launching a calendar app, so the
        // intent can be inspected.
        Intent insert = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // An insert on the Events content URI, with the item title as an extra.
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        assertEquals("Coffee", insert.getStringExtra(CalendarContract.Events.TITLE));
    }

    @Test
    public void downloadsAProgramFile() throws Exception {
        ProgramDetailsFragment workshop = openWorkshopDetails();
        View files = workshop.getView().findViewById(R.id.LayoutFileAction);
        // The file action is shown only once the loaded details carry files.
        waitFor(() -> files.getVisibility() == View.VISIBLE);
        workshop.getView().findViewById(R.id.open_doc).performClick();
        // The sheet is looked up on the activity, not in the details fragment's view.
        RecyclerView sheet = d.findViewById(R.id.file_list);
        waitFor(() -> sheet.getAdapter() != null && sheet.getAdapter().getItemCount() == 1);
        row(sheet, 0).performClick();
        DownloadManager dm = (DownloadManager) d.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadowed DownloadManager keeps enqueued requests; request 0 is the one just made by
        // the tap.
        String url = shadowOf(shadowOf(dm).getRequest(0)).getUri().toString();
        assertTrue(url, url.endsWith("agenda.pdf"));
        // Opening the URL checks that the download address answers with HTTP 200.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void showsTheProgramMap() {
        ProgramDetailsFragment workshop = openWorkshopDetails();
        // The map action becomes visible only when the details carry a map.
        waitFor(() -> workshop.getView().findViewById(R.id.LayoutMapAction).getVisibility() == View.VISIBLE);
        workshop.getView().findViewById(R.id.open_map).performClick();
        ProgramMapFragment map = shown(ProgramMapFragment.class);
        ImageView photo = map.getView().findViewById(R.id.map_photo_view);
        // Picasso's dispatcher posts its results 200 ms later on Robolectric's clock, which only moves when told.
        waitFor(() -> {
            // 250 ms per poll is more than that delay, so each poll lets any posted result run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            return photo.getDrawable() != null;
        });
    }

    @Test
    public void opensANoteOnTheProgram() {
        ProgramDetailsFragment workshop = openWorkshopDetails();
        // The note action becomes visible only once the details have loaded.
        waitFor(() -> workshop.getView().findViewById(R.id.layoutNoteAction).getVisibility() == View.VISIBLE);
        workshop.getView().findViewById(R.id.open_note).performClick();
        // Passes once the note fragment is the current fragment with a view.
        shown(SingleNoteFragment.class);
    }

    // ---- helpers ----

    private RecyclerView openDayList(int tabs) {
        // Signs in for event 1 and opens the program module, leaving d and module set for the
        // other helpers.
        d = AppTestSupport.openDashboard(1, "anna", "anna1234");
        module = AppTestSupport.openModule(d, "MODULE_PROGRAM");
        TabLayout tabLayout = module.getView().findViewById(R.id.program_list_tabs);
        // tabs is the expected number of days that have items.
        waitFor(() -> tabLayout.getTabCount() == tabs);
        RecyclerView list = currentDayList();
        // Each caller expects two rows on the day the pager opens on.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return list;
    }

    private RecyclerView currentDayList() {
        ViewPager pager = module.getView().findViewById(R.id.program_list_viewpager);
        List<RecyclerView> found = new ArrayList<>();
        // The pager adapter's instantiateItem returns the page fragment at the current index, and
        // its root view is the list.
        waitFor(() -> {
            if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) return false;
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            // add returns true, so storing the list also ends the wait.
            return page.getView() != null && found.add((RecyclerView) page.getView());
        });
        // found holds exactly one list, since the poll stops after the first add.
        return found.get(0);
    }

    /** Tomorrow's tab → "Workshop" (the item with details). */
    private ProgramDetailsFragment openWorkshopDetails() {
        // Waits for both days, then moves the pager to page 1, tomorrow.
        openDayList(2);
        ((ViewPager) module.getView().findViewById(R.id.program_list_viewpager)).setCurrentItem(1);
        RecyclerView tomorrow = currentDayList();
        waitFor(() -> tomorrow.getAdapter() != null && tomorrow.getAdapter().getItemCount() == 2);
        // Row 0 of tomorrow is expected to be Workshop, which the title check below confirms.
        ProgramDetailsFragment workshop = openDetails(tomorrow, 0);
        assertEquals("Workshop", ((TextView) workshop.getView().findViewById(R.id.program_title)).getText().toString());
        return workshop;
    }

    private ProgramDetailsFragment openDetails(RecyclerView list, int position) {
        row(list, position).performClick();
        ProgramDetailsFragment details = shown(ProgramDetailsFragment.class);
        TextView title = details.getView().findViewById(R.id.program_title);
        // A non-empty title shows the item's data has been bound.
        waitFor(() -> title.length() > 0);
        return details;
    }

    private Fragment current() {
        // Whatever fragment the activity's main container now holds.
        return d.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        // Waits until the container holds the asked type with a created view, then casts it.
        waitFor(() -> type.isInstance(current()) && current().getView() != null);
        return type.cast(current());
    }

    private static View row(RecyclerView list, int position) {
        List<View> found = new ArrayList<>();
        // Scrolling first makes RecyclerView bind the row, so a view holder exists even for
        // positions off screen.
        list.scrollToPosition(position);
        waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // add returns true, ending the wait with the row's view stored.
            return holder != null && found.add(holder.itemView);
        });
        return found.get(0);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Each row is scrolled into view through row() before its title is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Ongoing rows use a layout whose title sits in program_title instead of item_title.
            boolean ongoing = row.findViewById(R.id.ongoing_type_container).getVisibility() == View.VISIBLE;
            titles.add(((TextView) row.findViewById(ongoing ? R.id.program_title : R.id.item_title)).getText().toString());
        }
        return titles;
    }

    private static <T> T value(LiveData<T> data) {
        List<T> got = new ArrayList<>();
        // observeForever needs no lifecycle owner, so values arrive while the test thread waits.
        data.observeForever(got::add);
        waitFor(() -> !got.isEmpty());
        // The last value received by the time the wait ended.
        return got.get(got.size() - 1);
    }

    private static JsonObject program(int id, String title, int days) {
        // Start in seconds is now plus days × 86400, e.g. days = -2 gives 172800 seconds before
        // now; the end is 3600 seconds later.
        long s = System.currentTimeMillis() / 1000 + days * 86400L;
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("sessionId", 1);
        // moduleId 101 makes it a top-level item of the program module, so it appears in the day
        // lists.
        p.addProperty("moduleId", 101);
        p.addProperty("title", title);
        p.addProperty("description", "");
        p.addProperty("startDate", s);
        p.addProperty("endDate", s + 3600);
        p.addProperty("location", "");
        p.addProperty("programType", "Session");
        p.addProperty("programIcon", "");
        p.addProperty("articleImage", "");
        return p;
    }

    private static JsonObject stored(int id) {
        // Finds the id in the server's programs array and returns a deep copy, so changing the
        // result leaves the server state as it was.
        for (JsonElement e : AppTestSupport.server().state().getAsJsonArray("programs"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().deepCopy();
        // Reached only when no stored program has that id.
        throw new AssertionError("no program " + id);
    }

    private static void put(JsonObject program) throws Exception {
        // Wraps the program as collection plus item, the body the admin put call takes.
        JsonObject in = new JsonObject();
        in.addProperty("collection", "programs");
        in.add("item", program);
        StubAdmin.admin("put", in.toString());
    }

    private static void delete(int id) throws Exception {
        // sessionId 1 matches the items that program() builds.
        StubAdmin.admin("delete", "{\"collection\":\"programs\",\"id\":" + id + ",\"sessionId\":1}");
    }
}
