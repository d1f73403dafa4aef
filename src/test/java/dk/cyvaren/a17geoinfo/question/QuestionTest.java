/*
 * Tests the question module of event 1: its texts, an empty question refused with a toast, a named
 * and an anonymous send that each add a record to the server's questions array, and a blank
 * question answered with exactly one new toast. The questions helper copies the server state under
 * its lock, so each check reads a consistent snapshot.
 */
package dk.cyvaren.a17geoinfo.question;

import static dk.cyvaren.a17geoinfo.message.MessagesTest.dashboard;
import static dk.cyvaren.a17geoinfo.message.MessagesTest.tap;
import static dk.cyvaren.a17geoinfo.AppTestSupport.openModule;
import static dk.cyvaren.a17geoinfo.AppTestSupport.server;
import static dk.cyvaren.a17geoinfo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;

/** Question module of event 1 (module 105). */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    /** The screen shows the module's texts; an empty question is refused on the device; a named
     *  and an anonymous question reach the server and the confirmation is shown. */
    @Test
    public void textsEmptyNamedAndAnonymousQuestion() {
        DashboardActivity d = dashboard("anna", "anna1234");
        Fragment q = openModule(d, "MODULE_QUESTION");
        EditText question = q.requireView().findViewById(R.id.question);
        waitFor(() -> "Type your question".equals(String.valueOf(question.getHint())));
        assertEquals("The speaker sees your question on stage.",
                ((TextView) q.requireView().findViewById(R.id.questionHelper)).getText().toString());

        // Baseline count, so the checks below are relative to questions already stored.
        int before = questions().size();
        tap(q.requireView().findViewById(R.id.questionSend));
        // Empty input is refused on the device, with the fill_fields string as the toast.
        assertEquals(d.getString(R.string.fill_fields), ShadowToast.getTextOfLatestToast());

        question.setText("Where is the map?");
        tap(q.requireView().findViewById(R.id.questionSend));
        // Both the new record and the cleared field are needed before the send counts as done.
        waitFor(() -> questions().size() == before + 1 && question.getText().length() == 0);
        assertEquals("Thank you, your question has been sent.", ShadowToast.getTextOfLatestToast());

        question.setText("Who pays?");
        tap(q.requireView().findViewById(R.id.questionSendAnonymous));
        waitFor(() -> questions().size() == before + 2 && question.getText().length() == 0);
        JsonObject named = questions().get(before).getAsJsonObject(), anonymous = questions().get(before + 1).getAsJsonObject();
        // The named send stores userId 1 and isAnonymous 0, compared as one joined string.
        assertEquals("1|0", named.get("userId").getAsString() + "|" + named.get("isAnonymous").getAsString());
        assertEquals("Who pays?|1", anonymous.get("question").getAsString() + "|" + anonymous.get("isAnonymous").getAsString());

        // a refused question gets its own answer, once, not the earlier sends' success
        int toasts = ShadowToast.shownToastCount();
        question.setText("   ");
        tap(q.requireView().findViewById(R.id.questionSend));
        waitFor(() -> "Please write a question".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one toast was added, so the refusal is not shown alongside a repeated success
        // toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    private static JsonArray questions() {
        // Locked on the server object while copying; deepCopy keeps later server writes out of the
        // returned array.
        synchronized (server()) {
            return server().state().getAsJsonArray("questions").deepCopy();
        }
    }
}
