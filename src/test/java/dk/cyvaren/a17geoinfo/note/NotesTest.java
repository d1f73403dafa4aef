/*
 * Drives the notes module (module 109) of event 1 from the dashboard, reusing the sign-in, tap,
 * row-click, SQL-count and current-fragment helpers of MessagesTest. Results are checked both in
 * the stub server's notes, deleted and mails arrays and in the NoteItem table. The first test
 * adds, edits, deletes and mails notes as user 2. The second seeds notes for user 3, then changes
 * them on the server and reopens the module to check the incremental sync. openNotes waits until
 * the note pager has its three tabs, and allNotes finds the type-0 list among the note screen's
 * child fragments.
 */
package dk.cyvaren.a17geoinfo.note;

import static dk.cyvaren.a17geoinfo.message.MessagesTest.dashboard;
import static dk.cyvaren.a17geoinfo.message.MessagesTest.tap;
import static dk.cyvaren.a17geoinfo.AppTestSupport.openModule;
import static dk.cyvaren.a17geoinfo.AppTestSupport.server;
import static dk.cyvaren.a17geoinfo.AppTestSupport.waitFor;
import static dk.cyvaren.a17geoinfo.message.MessagesTest.clickRow;
import static dk.cyvaren.a17geoinfo.message.MessagesTest.count;
import static dk.cyvaren.a17geoinfo.message.MessagesTest.current;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.note.views.NoteFragment;
import dk.cyvaren.a17geoinfo.note.views.NoteListFragment;
import dk.cyvaren.a17geoinfo.note.views.SingleNoteFragment;

/** Notes module of event 1 (module 109); the program module 101 gets its own tab. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /** Add a personal note, edit it, delete it, and mail all notes. */
    @Test
    public void addEditDeleteAndSendAll() {
        // Signs in as the user with id 2, whose server notes notesOf(2) reads.
        DashboardActivity d = dashboard("bo", "bo123456");
        Fragment notes = openNotes(d);

        tap(notes.requireView().findViewById(R.id.addNote));
        save(d, "Bring maps");
        // Waits for the note to appear both on the server and in the all-notes tab.
        waitFor(() -> notesOf(2).size() == 1 && allNotesCount(d) == 1);
        // The server id is kept to show that the edit updates this same note and does not create a
        // new one.
        int id = notesOf(2).get(0).get("id").getAsInt();

        clickRow(allNotes(d), 0);
        save(d, "Bring maps and pens");
        // After saving, the app goes back to the note screen, so both the server text and the
        // fragment are checked.
        waitFor(() -> notesOf(2).get(0).get("notes").getAsString().equals("Bring maps and pens")
                && current(d) instanceof NoteFragment);
        assertEquals(id, notesOf(2).get(0).get("id").getAsInt());

        waitFor(() -> allNotesCount(d) == 1);
        // the sync on the way back keeps the edit: an earlier call's answer would write the old text back
        long settled = System.currentTimeMillis() + 1000;
        // waitFor keeps ticking the looper until over a second of wall-clock time has passed,
        // giving any late sync answer time to land.
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, count("SELECT COUNT(*) FROM NoteItem WHERE notes = 'Bring maps and pens'"));
        clickRow(allNotes(d), 0);
        waitFor(() -> current(d) instanceof SingleNoteFragment);
        tap(current(d).requireView().findViewById(R.id.deleteIcon));
        // Presses the positive button of the delete confirmation dialog.
        confirm();
        waitFor(() -> notesOf(2).isEmpty() && current(d) instanceof NoteFragment);

        // Right after the swap back, the note screen's view may not exist yet.
        waitFor(() -> current(d).getView() != null);
        tap(current(d).requireView().findViewById(R.id.shareAllNote));
        confirm();
        // Sending all notes records a mail on the server addressed to the signed-in user.
        waitFor(() -> mails().toString().contains("bo@example.org"));
    }

    /** The second opening asks only for what changed since the first: untouched notes keep their
     *  local copy, changed ones are replaced and deleted ones removed. A note without a date or
     *  link text opens too. */
    @Test
    public void secondSyncAppliesOnlyTheChanges() {
        // Seeds are stamped 100 seconds in the past, in seconds, and later changes at old + 200.
        // With the time T, seeds carry T-100 and changes T+100, so the changes are newer than any
        // sync time stored at the first opening.
        long old = System.currentTimeMillis() / 1000 - 100;
        synchronized (server()) {
            JsonArray all = server().state().getAsJsonArray("notes");
            all.add(note(901, "kept", old));
            all.add(note(902, "to delete", old));
            // This note lacks updatedAt and linkedModuleItemText, so the app must list and open a
            // note without them.
            JsonObject undated = note(904, "undated", old);
            undated.remove("updatedAt");
            undated.remove("linkedModuleItemText");
            all.add(undated);
        }
        DashboardActivity d = dashboard("carl", "carl1234");
        openNotes(d);
        // The first opening stores all three seeded notes.
        waitFor(() -> count("SELECT COUNT(*) FROM NoteItem WHERE id IN (901, 902, 904)") == 3);

        synchronized (server()) {
            JsonArray all = server().state().getAsJsonArray("notes");
            for (JsonElement e : all) {
                // The text changes but updatedAt stays old, so a sync from the stored time does
                // not bring it, and the local copy keeps "kept".
                if (e.getAsJsonObject().get("id").getAsInt() == 901) e.getAsJsonObject().addProperty("notes", "silently changed");
            }
            for (JsonElement e : all) {
                // Stops right after the removal, so iteration does not continue over the changed
                // array.
                if (e.getAsJsonObject().get("id").getAsInt() == 902) { all.remove(e); break; }
            }
            // A deletion record for note 902 of user 3, stamped after the first sync, so the
            // second sync sees it.
            server().state().getAsJsonArray("deleted").add(JsonParser.parseString("{\"collection\":\"notes\",\"id\":902,"
                    + "\"sessionId\":1,\"moduleId\":109,\"userId\":3,\"at\":" + (old + 200) + "}"));
            all.add(note(903, "new", old + 200));
        }
        openModule(d, "MODULE_QUESTION"); // away and back: the module shown is not reloaded
        openNotes(d);
        waitFor(() -> count("SELECT COUNT(*) FROM NoteItem WHERE id = 903") == 1
                && count("SELECT COUNT(*) FROM NoteItem WHERE id = 902") == 0);
        assertEquals(1, count("SELECT COUNT(*) FROM NoteItem WHERE id = 901 AND notes = 'kept'"));

        waitFor(() -> allNotesCount(d) == 3);
        clickRow(allNotes(d), 2); // no date sorts last
        waitFor(() -> current(d) instanceof SingleNoteFragment);
    }

    private static Fragment openNotes(DashboardActivity d) {
        Fragment notes = openModule(d, "MODULE_NOTES");
        // Waits until the pager's adapter exists and reports three pages.
        waitFor(() -> pager(notes).getAdapter() != null && pager(notes).getAdapter().getCount() == 3);
        return notes;
    }

    private static ViewPager pager(Fragment notes) {
        return notes.requireView().findViewById(R.id.noteViewpager);
    }

    private static void save(DashboardActivity d, String text) {
        waitFor(() -> current(d) instanceof SingleNoteFragment && current(d).getView() != null);
        Fragment single = current(d);
        ((EditText) single.requireView().findViewById(R.id.noteContent)).setText(text);
        tap(single.requireView().findViewById(R.id.saveNote));
    }

    private static void confirm() {
        // Waits until the newest dialog is a showing AlertDialog before clicking its positive
        // button.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The "all notes" tab's list (type 0) of the note screen on show, or null. */
    private static RecyclerView allNotes(DashboardActivity d) {
        // Returns null when the note screen is not on show or has no view yet, which allNotesCount
        // turns into -1.
        if (!(current(d) instanceof NoteFragment) || current(d).getView() == null) return null;
        for (Fragment f : current(d).getChildFragmentManager().getFragments())
            if (f instanceof NoteListFragment && f.requireArguments().getInt("TYPE") == 0 && f.getView() != null)
                return (RecyclerView) f.requireView();
        return null;
    }

    private static int allNotesCount(DashboardActivity d) {
        RecyclerView rv = allNotes(d);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * Collects, under the server lock, the server notes whose appUserId matches; the list holds
     * the live JSON objects.
     */
    private static List<JsonObject> notesOf(int userId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (server()) {
            for (JsonElement e : server().state().getAsJsonArray("notes"))
                if (e.getAsJsonObject().get("appUserId").getAsInt() == userId) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray mails() {
        synchronized (server()) {
            // A deep copy lets the caller read the mails after the lock is released.
            return server().state().getAsJsonArray("mails").deepCopy();
        }
    }

    /**
     * Builds a personal note of user 3 in module 109 whose createdAt and updatedAt both equal at.
     */
    private static JsonObject note(int id, String text, long at) {
        return JsonParser.parseString("{\"id\":" + id + ",\"notesId\":" + id + ",\"appUserId\":3,\"accountId\":0,\"sessionId\":1,"
                + "\"moduleId\":109,\"linkedModuleId\":0,\"linkedModuleItemId\":0,\"linkedModuleItemText\":\"\","
                + "\"linkedModuleIcon\":\"\",\"typeOfNote\":\"mynotes\",\"notes\":\"" + text + "\",\"status\":\"active\","
                + "\"createdAt\":" + at + ",\"updatedAt\":" + at + "}").getAsJsonObject();
    }
}
