/*
 * Runs the participant jobs of module 102 in event 1 as user 1 against the stub server. openList
 * signs in afresh for each test and keeps the activity and module fragment in fields that the
 * other helpers read. Outcomes are checked on screen, in the local participant table through dao()
 * and value(), and in the server's collections through countOf. Tests that need extra server data
 * add it with StubAdmin and then delete it again.
 */
package dk.cyvaren.a17geoinfo.participant;

import static dk.cyvaren.a17geoinfo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dk.cyvaren.a17geoinfo.AppTestSupport;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.material.StubAdmin;
import dk.cyvaren.a17geoinfo.message.ChatFragment;
import dk.cyvaren.a17geoinfo.participant.data.ParticipantDao;
import dk.cyvaren.a17geoinfo.participant.models.ParticipantModel;
import dk.cyvaren.a17geoinfo.participant.views.ParticipantDetailsFragment;
import dk.cyvaren.a17geoinfo.participant.views.ParticipantFavouriteListFragment;
import dk.cyvaren.a17geoinfo.participant.views.ParticipantListFragment;
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The participant jobs, from the dashboard's MODULE_PARTICIPANT of event 1 (module 102), signed in as Anna (user 1), against
 * the stand-in server. Event 1 has Anna Berg, Bo Dahl and Carl Eng.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipantJobsTest {
    private DashboardActivity d;
    private Fragment module;

    @After
    public void tearDown() {
        AppTestSupport.closeDatabase();
    }

    @Test
    public void browsesParticipantsAtoZWithRolesStored() {
        RecyclerView list = openList();
        // names scrolls to every row in turn, so this is the adapter's full order, alphabetical by
        // full name.
        assertEquals(Arrays.asList("Anna Berg", "Bo Dahl", "Carl Eng"), names(list));
        // The page's status broadcast shows the tabs and the search icon.
        assertEquals(View.VISIBLE, module.getView().findViewById(R.id.tab_container_layout).getVisibility());
        // Reads the roles stored locally for module 102 in session 1, not those on the server.
        List<String> roles = value(dao().getParticipantRoles(102, 1));
        assertTrue(roles.containsAll(Arrays.asList("participant", "speaker")));
    }

    @Test
    public void searchFiltersAsYouType() {
        RecyclerView list = openList();
        module.getView().findViewById(R.id.search_icon).performClick();
        ((TextView) module.getView().findViewById(R.id.search_text)).setText("dahl");
        // The lowercase "dahl" still leaves one row, so the search matches regardless of case.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Bo Dahl"), names(list));
    }

    @Test
    public void favouritesPageListsFavouritedParticipants() throws Exception {
        // A favourite from user 1 to user 3 is added before opening, so the first sync brings it.
        StubAdmin.admin("put", "{\"collection\":\"favourites\",\"item\":{\"sessionId\":1,\"userId\":1,\"favouriteUser\":3}}");
        openList();
        module.getView().findViewById(R.id.textViewFavourites).performClick();
        // page waits until the favourites child fragment exists and has a view.
        RecyclerView favs = page(ParticipantFavouriteListFragment.class).getView().findViewById(R.id.participants_list);
        waitFor(() -> favs.getAdapter() != null);
        assertEquals(Arrays.asList("Carl Eng"), names(favs));
        StubAdmin.admin("delete", "{\"collection\":\"favourites\",\"id\":0,\"sessionId\":1}");
    }

    @Test
    public void profileRecordsTheVisit() {
        RecyclerView list = openList();
        // Counts the server's visits to user 2 in session 1 before the profile is opened.
        int before = countOf("profileVisits", "profileId", 2);
        ParticipantDetailsFragment details = openProfile(list, 1); // Bo
        TextView visits = details.getView().findViewById(R.id.visits_count);
        // The label starts with the new count and a space: with 3 earlier visits it must start
        // with "4 ".
        waitFor(() -> visits.getText().toString().startsWith((before + 1) + " "));
        // The local copy keeps the visit count as a string.
        assertEquals(String.valueOf(before + 1), value(dao().getParticipant("2")).visitCount);
        assertEquals(before + 1, countOf("profileVisits", "profileId", 2));
    }

    @Test
    public void favouriteAndUnfavouriteAParticipant() {
        ParticipantDetailsFragment details = openProfile(openList(), 1); // Bo
        View fav = details.getView().findViewById(R.id.fav_action);
        TextView count = details.getView().findViewById(R.id.fav_count);
        int before = countOf("favourites", "favouriteUser", 2);
        // the visit that opening the profile posts is stored first: each stored change re-reads the profile
        waitFor(() -> countOf("profileVisits", "profileId", 2) > 0
                && String.valueOf(countOf("profileVisits", "profileId", 2)).equals(value(dao().getParticipant("2")).visitCount));
        // The first tap adds a favourite, raising both the server count and the stored flag and
        // count.
        fav.performClick();
        // Both stored (flag and count) before the second tap: each stored change re-reads the profile.
        waitFor(() -> count.getText().toString().startsWith((before + 1) + " ") && value(dao().getParticipant("2")).isFavourite
                && String.valueOf(before + 1).equals(value(dao().getParticipant("2")).favouriteCount));
        assertEquals(before + 1, countOf("favourites", "favouriteUser", 2));
        fav.performClick();
        // The second tap brings the label back to the earlier count and clears the stored flag.
        waitFor(() -> count.getText().toString().startsWith(before + " ") && !value(dao().getParticipant("2")).isFavourite);
    }

    @Test
    public void favouriteIsRefusedForOneself() {
        ParticipantDetailsFragment details = openProfile(openList(), 0); // Anna herself
        View fav = details.getView().findViewById(R.id.fav_action);
        // Counts favourites made by user 1, which must not change when the user tries to favourite
        // their own profile.
        int before = countOf("favourites", "userId", 1);
        fav.performClick();
        // The refusal shows up only as a toast, so the test waits for it before checking the text,
        // the button state and the server count.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(d.getString(R.string.ParticipantsFavouriteMessage), ShadowToast.getTextOfLatestToast());
        assertTrue(!fav.isSelected());
        assertEquals(before, countOf("favourites", "userId", 1));
    }

    @Test
    public void savesAParticipantAsPhoneContact() {
        ParticipantDetailsFragment details = openProfile(openList(), 0);
        details.getView().findViewById(R.id.contacts_action).performClick();
        // The contacts action starts an insert intent carrying the participant's name and phone
        // number.
        Intent insert = shadowOf(d).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, insert.getAction());
        assertEquals("Anna Berg", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("+45 1111 1111", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void messagesAParticipant() {
        ParticipantDetailsFragment details = openProfile(openList(), 2); // Carl
        View msg = details.getView().findViewById(R.id.msg_action);
        // The message action becomes visible asynchronously, so the test waits for it before
        // clicking.
        waitFor(() -> msg.getVisibility() == View.VISIBLE);
        msg.performClick();
        waitFor(() -> d.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ChatFragment);
    }

    @Test
    public void incrementalSyncRemovesDeletedParticipants() throws Exception {
        // Adds user 99 to session 1, so the list shows four rows and openList(4) waits for that
        // count.
        StubAdmin.admin("put", "{\"collection\":\"users\",\"sessionId\":1,\"item\":{\"id\":99,\"sessionId\":1,\"foreName\":\"Dora\","
                + "\"surName\":\"Temp\",\"userRole\":\"guest\",\"image\":\"\"}}");
        RecyclerView list = openList(4);
        // The added user sorts after the three seeded participants, at index 3.
        assertEquals("Dora Temp", names(list).get(3));
        StubAdmin.admin("delete", "{\"collection\":\"users\",\"id\":99,\"sessionId\":1}");
        // Back to the module (the one shown reloads nothing): the sync from the stored time brings only the deletion.
        AppTestSupport.openModule(d, "settings");
        // The field is replaced, because page and the other helpers read the module fragment from
        // it.
        module = AppTestSupport.openModule(d, "MODULE_PARTICIPANT");
        // Reopening the module creates new child fragments, so the list is looked up again.
        RecyclerView again = page(ParticipantListFragment.class).getView().findViewById(R.id.participants_list);
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Anna Berg", "Bo Dahl", "Carl Eng"), names(again));
    }

    // ---- helpers ----

    private RecyclerView openList() {
        return openList(3);
    }

    /**
     * Signs in afresh, opens the module and waits for exactly count rows, so later checks see the
     * full list.
     */
    private RecyclerView openList(int count) {
        d = AppTestSupport.openDashboard(1, "anna", "anna1234");
        module = AppTestSupport.openModule(d, "MODULE_PARTICIPANT");
        RecyclerView list = page(ParticipantListFragment.class).getView().findViewById(R.id.participants_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Polls the module's child fragments until one of the type has a view. The lambda returns the
     * result of found.add, which is true, so the first match ends the wait.
     */
    private <T extends Fragment> T page(Class<T> type) {
        List<T> found = new ArrayList<>();
        waitFor(() -> {
            for (Fragment f : module.getChildFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) return found.add(type.cast(f));
            return false;
        });
        return found.get(0);
    }

    private ParticipantDetailsFragment openProfile(RecyclerView list, int position) {
        row(list, position).performClick();
        waitFor(() -> d.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ParticipantDetailsFragment);
        ParticipantDetailsFragment details = (ParticipantDetailsFragment) d.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> ((TextView) details.getView().findViewById(R.id.forename)).length() > 0);
        return details;
    }

    /**
     * Scrolls first so the row gets bound, then waits until layout has produced its holder.
     */
    private static View row(RecyclerView list, int position) {
        List<View> found = new ArrayList<>();
        list.scrollToPosition(position);
        waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder != null && found.add(holder.itemView);
        });
        return found.get(0);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            names.add(((TextView) row(list, i).findViewById(R.id.participant_name)).getText().toString());
        return names;
    }

    private ParticipantDao dao() {
        return AgendaRoomDatabase.Companion.getDatabase(d.getApplication()).participantDao();
    }

    /**
     * Observes the LiveData and waits until the latest value it emitted is non-null, then returns
     * that value.
     */
    private static <T> T value(LiveData<T> data) {
        List<T> got = new ArrayList<>();
        data.observeForever(got::add);
        waitFor(() -> !got.isEmpty() && got.get(got.size() - 1) != null);
        return got.get(got.size() - 1);
    }

    /**
     * Counts entries in a server collection that have sessionId 1 and the given field equal to id.
     */
    private static int countOf(String collection, String field, long id) {
        int n = 0;
        for (JsonElement e : AppTestSupport.server().state().getAsJsonArray(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("sessionId").getAsLong() == 1 && o.get(field).getAsLong() == id) n++;
        }
        return n;
    }
}
