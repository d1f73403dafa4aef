/*
 * Robolectric tests that drive the launcher screen from a fresh start: the tab lists, search by
 * id, the front card and its buttons, the registration and terms pages, sign-in by password,
 * e-mail and profile, server and network errors, forgotten password, the support form and
 * push-token registration. Each test starts through launch() or openDashboard() from
 * AppTestSupport, which resets the server's data and the Room database. Titles, URLs and event
 * fields are read from the server's live state JSON rather than written into the tests. Because
 * answers arrive asynchronously, assertions on them wait in waitFor, which idles the main looper
 * for up to 20 s.
 */
package dk.cyvaren.a17geoinfo.activeevents;

import static dk.cyvaren.a17geoinfo.AppTestSupport.click;
import static dk.cyvaren.a17geoinfo.AppTestSupport.launch;
import static dk.cyvaren.a17geoinfo.AppTestSupport.openDashboard;
import static dk.cyvaren.a17geoinfo.AppTestSupport.pager;
import static dk.cyvaren.a17geoinfo.AppTestSupport.search;
import static dk.cyvaren.a17geoinfo.AppTestSupport.server;
import static dk.cyvaren.a17geoinfo.AppTestSupport.type;
import static dk.cyvaren.a17geoinfo.AppTestSupport.visible;
import static dk.cyvaren.a17geoinfo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pusher.pushnotifications.PushNotifications;

import dk.cyvaren.a17geoinfo.LinkLoadActivity;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.views.EventActivity;
import dk.cyvaren.a17geoinfo.core.extensions.DateKt;
import dk.cyvaren.a17geoinfo.firebase.NotificationsMessagingService;
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Every job of the launcher screen, from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LauncherJobsTest {

    /**
     * Searches the server's current "events" array by id on every call, so it sees posted changes.
     * An unknown id fails the test rather than returning null.
     */
    private static JsonObject event(int id) {
        for (JsonElement e : server().state().getAsJsonArray("events")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no event " + id);
    }

    /**
     * Callers must first make sure the card's title view exists; launch() and search() wait for
     * it.
     */
    private static String title(EventActivity a) {
        return ((TextView) a.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Waits until the latest dialog is a showing AppCompat AlertDialog, then reads its standard
     * message view.
     */
    private static String alertText() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Runs raw SQL on the app's Room database and returns the first column of the first row, or
     * null when no row matches. The cursor is closed by try-with-resources.
     */
    private static String roomString(String sql) {
        try (Cursor c = AgendaRoomDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query(sql)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Consumes the started intent, checks that it targets LinkLoadActivity, then builds that page.
     * It checks both that the button passed a "load_url" and that the WebView actually loaded it.
     */
    private static Intent startedWebPage(EventActivity a, int buttonId) {
        click(a, buttonId);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(LinkLoadActivity.class.getName(), intent.getComponent().getClassName());
        LinkLoadActivity page = Robolectric.buildActivity(LinkLoadActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("load_url"),
                shadowOf((WebView) page.findViewById(R.id.url_loader)).getLastLoadedUrl());
        return intent;
    }

    @Test
    public void listsTheEventsUnderPlannedOngoingAndPrevious() {
        EventActivity a = launch();
        // A fresh start must already have stored the public key and the privacy URL taken from the
        // server settings.
        assertFalse(SharedPreferenceUtil.getSharedPreferenceValue("public_key", "").isEmpty());
        assertEquals(server().state().getAsJsonObject("settings").get("privacyUrl").getAsString(),
                SharedPreferenceUtil.getSharedPreferenceValue("privacy_url", ""));
        // Pairs each tab button with the only event id expected on that tab: planned shows 2,
        // ongoing shows 1 and previous shows 3.
        int[][] tabs = {{R.id.planned, 2}, {R.id.ongoing, 1}, {R.id.previous, 3}};
        for (int[] tab : tabs) {
            click(a, tab[0]);
            String expected = event(tab[1]).get("title").getAsString();
            waitFor(() -> pager(a).getAdapter().getCount() == 1 && a.findViewById(R.id.title) != null
                    && title(a).equals(expected));
        }
    }

    @Test
    public void searchShowsTheEventWithThatId() {
        EventActivity a = launch();
        search(a, "3");
        // The searched id is stored as a preference; the default of -1 tells an unset value apart
        // from a real id.
        assertEquals(3, SharedPreferenceUtil.getSharedPreferenceValue("ae_filtered_event_id", -1));
        waitFor(() -> title(a).equals(event(3).get("title").getAsString()));
    }

    @Test
    public void frontCardShowsTheEventAndTheButtonsItsTypeAllows() {
        EventActivity a = launch();
        JsonObject ev = event(1);
        waitFor(() -> title(a).equals(ev.get("title").getAsString()));
        // eventStart is in seconds while Date takes milliseconds; for example, 1700000000 becomes
        // 1700000000000.
        assertEquals(DateKt.toMonthDisplayFormat(new Date(ev.get("eventStart").getAsLong() * 1000L)),
                ((TextView) a.findViewById(R.id.title_date)).getText().toString());
        assertTrue(visible(a, R.id.sign_in_button));
        // Event 1, the ongoing one shown first, offers only sign-in.
        assertFalse(visible(a, R.id.enter_button) || visible(a, R.id.proceed_btn) || visible(a, R.id.register_button));
        // A public event with a profile asks for the profile instead.
        click(a, R.id.planned);
        waitFor(() -> title(a).equals(event(2).get("title").getAsString()));
        assertTrue(visible(a, R.id.proceed_btn));
        assertFalse(visible(a, R.id.sign_in_button));
        assertTrue(dk.cyvaren.a17geoinfo.shared.util.CommonUtil.getImageUrl(1, "bg.png")
                .startsWith(server().baseUrl().replace("/api/v1/", "")));
    }

    @Test
    public void registerAndTermsOpenTheirWebPages() {
        EventActivity a = launch();
        search(a, "2");
        assertEquals(event(2).get("registrationUrl").getAsString(),
                startedWebPage(a, R.id.register_button).getStringExtra("load_url"));
        click(a, R.id.proceed_btn);
        // Proceed flips the card; its back side carries the terms link.
        waitFor(() -> a.findViewById(R.id.card_back) != null);
        assertEquals(server().state().getAsJsonObject("settings").get("privacyUrl").getAsString(),
                startedWebPage(a, R.id.event_terms_conditions).getStringExtra("load_url"));
    }

    @Test
    public void signInWithPasswordStoresTheUserAndOpensTheDashboard() {
        assertEquals(1, openDashboard(1, "anna", "anna1234").getIntent().getIntExtra("event_id", 0));
        assertEquals(1, SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_1", 0));
        assertEquals("anna@example.org", SharedPreferenceUtil.getSharedPreferenceValue("signed_user_email_1", ""));
        // The Room rows are written after the dashboard starts, so they are polled rather than
        // asserted at once.
        waitFor(() -> "anna".equals(roomString("SELECT loggedInUserName FROM EventDataModel WHERE id = 1 AND isLoggedIn = 1"))
                && "anna@example.org".equals(roomString("SELECT email FROM ProfileDetails WHERE userId = 1")));
        // Re-entering later signs in again with what was stored and opens the dashboard.
        EventActivity again = Robolectric.buildActivity(EventActivity.class).setup().get();
        waitFor(() -> visible(again, R.id.enter_button));
        click(again, R.id.enter_button);
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(1, shadowOf(again).getNextStartedActivity().getIntExtra("event_id", 0));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        EventActivity a = launch();
        click(a, R.id.sign_in_button);
        waitFor(() -> a.findViewById(R.id.card_back) != null);
        type(a, R.id.name_input, "anna");
        type(a, R.id.sign_in_password, "nope");
        click(a, R.id.sign_in_button);
        // The alert shows the server's message text as it is, and a failed sign-in leaves the
        // stored user id at its default of 0.
        assertEquals("Wrong password", alertText());
        assertEquals(0, SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_1", 0));
    }

    @Test
    public void signInWithTheServerUnreachableShowsTheError() {
        EventActivity a = launch();
        String url = System.getProperty("agenda.base_url");
        // Nothing listens on port 1 of this machine, so the request fails without an answer.
        System.setProperty("agenda.base_url", "http://127.0.0.1:1/api/v1/");
        // The property is restored even when an assertion fails, because server() sets it only
        // once per JVM, so later tests would otherwise keep the dead address.
        try {
            click(a, R.id.sign_in_button);
            waitFor(() -> a.findViewById(R.id.card_back) != null);
            type(a, R.id.name_input, "anna");
            type(a, R.id.sign_in_password, "anna1234");
            click(a, R.id.sign_in_button);
            // With no answer at all, the app's own generic error string is shown.
            assertEquals(a.getString(R.string.error_message), alertText());
        } finally {
            System.setProperty("agenda.base_url", url);
        }
    }

    @Test
    public void signInByEmailOnlyAndCreateAPublicProfile() {
        // Event 3 is e-mail only: the e-mail goes in as the user name with no password, and it
        // maps to user 5 in the data file.
        openDashboard(3, "emil@example.org", null);
        assertEquals(5, SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_3", 0));
        // The time-based address differs from run to run.
        String email = "new" + System.nanoTime() + "@example.org";
        // For profile event 2, the profile name is the user name and the e-mail goes in as the
        // password; the server assigns a new id, so only that it is positive is checked.
        openDashboard(2, "Newcomer", email);
        assertEquals(email, SharedPreferenceUtil.getSharedPreferenceValue("signed_user_email_2", ""));
        assertTrue(SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_2", 0) > 0);
    }

    @Test
    public void forgotPasswordShowsTheServersMessage() {
        EventActivity a = launch();
        click(a, R.id.sign_in_button);
        waitFor(() -> a.findViewById(R.id.card_back) != null);
        click(a, R.id.sign_in_forgot_password);
        type(a, R.id.forgot_login_email_input, "anna@example.org");
        click(a, R.id.send_button);
        // The server's reply naming the address appears in an alert.
        assertEquals("Your password has been sent to anna@example.org", alertText());
        // Cancelling the form brings back a terms link that takes a tap.
        click(a, R.id.cancel);
        // After the form is cancelled, the terms link must take taps again.
        assertTrue(a.findViewById(R.id.event_terms_conditions).isClickable());
    }

    @Test
    public void supportFormRefusesEmptyFieldsAndClosesTheSheetWhenSent() {
        EventActivity a = launch();
        click(a, R.id.sign_in_button);
        waitFor(() -> a.findViewById(R.id.card_back) != null);
        click(a, R.id.help);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewPager) sheet.findViewById(R.id.viewPagerHelpSupport)).setCurrentItem(1);
        waitFor(() -> sheet.findViewById(R.id.buttonSend) != null);
        View send = sheet.findViewById(R.id.buttonSend);
        send.performClick();
        // Sending with empty fields only shows a toast and leaves the sheet open.
        assertEquals(a.getString(R.string.fill_fields), ShadowToast.getTextOfLatestToast());
        ((TextView) sheet.findViewById(R.id.editTextName)).setText("Anna");
        ((TextView) sheet.findViewById(R.id.editTextEmail)).setText("anna@example.org");
        ((TextView) sheet.findViewById(R.id.editTextComments)).setText("Where is the venue?");
        // Idles the main looper once, so work posted by the first send and the text changes runs
        // before the second send.
        waitFor(() -> true);
        send.performClick();
        waitFor(() -> !sheet.isShowing());
    }

    @Test
    public void pushTokenIsRegisteredWithTheServer() {
        // Creating the messaging service stores the push token in preferences before the app
        // starts.
        Robolectric.buildService(NotificationsMessagingService.class).create();
        String token = PushNotifications.getToken();
        assertEquals(token, SharedPreferenceUtil.getSharedPreferenceValue("firebase_token", ""));
        launch();
        // The launch registers the token with the server and sets the flag once done; the server's
        // pushTokens then has to hold it.
        waitFor(() -> SharedPreferenceUtil.getBooleanSharedPreferenceValue("app_push_registered"));
        assertTrue(server().state().getAsJsonArray("pushTokens").toString().contains(token));
    }
}
