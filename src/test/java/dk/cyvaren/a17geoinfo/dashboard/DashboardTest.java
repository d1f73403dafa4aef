/*
 * Robolectric tests that drive the dashboard activity against the test server and read results
 * from its bar, grid, fragment container and the server's JSON state. Each test opens a dashboard
 * through ready(), which adds it to opened and polls until the grid adapter exists and the event
 * channel is subscribed. After each test, disconnect() closes the Pusher connection of every
 * dashboard in opened. Pushes are fired with server().trigger on the event channel 6_1 or the user
 * channel 6_1_1, and the conditions passed to waitFor idle the main looper so that posted UI work
 * runs between checks. Some tests edit server().state() before opening the dashboard, so the event
 * details the app loads differ.
 */
package dk.cyvaren.a17geoinfo.dashboard;

import static dk.cyvaren.a17geoinfo.AppTestSupport.openDashboard;
import static dk.cyvaren.a17geoinfo.AppTestSupport.openModule;
import static dk.cyvaren.a17geoinfo.AppTestSupport.server;
import static dk.cyvaren.a17geoinfo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pusher.pushnotifications.PushNotifications;

import dk.cyvaren.a17geoinfo.Agenda;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.model.ModuleModel;
import dk.cyvaren.a17geoinfo.discussion.DiscussionFragment;
import dk.cyvaren.a17geoinfo.firebase.NotificationsMessagingService;
import dk.cyvaren.a17geoinfo.genericweb.WebFragment;
import dk.cyvaren.a17geoinfo.home.HomeFragment;
import dk.cyvaren.a17geoinfo.information.views.InformationFragment;
import dk.cyvaren.a17geoinfo.material.views.MaterialFragment;
import dk.cyvaren.a17geoinfo.message.ChatFragment;
import dk.cyvaren.a17geoinfo.message.MessageListFragment;
import dk.cyvaren.a17geoinfo.note.views.NoteFragment;
import dk.cyvaren.a17geoinfo.participant.views.ParticipantFragment;
import dk.cyvaren.a17geoinfo.program.views.ProgramFragment;
import dk.cyvaren.a17geoinfo.question.QuestionFragment;
import dk.cyvaren.a17geoinfo.settings.SettingsFragment;
import dk.cyvaren.a17geoinfo.shared.util.Constants;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;
import dk.cyvaren.a17geoinfo.ticket.model.TicketModel;
import dk.cyvaren.a17geoinfo.ticket.view.TicketBaseFragment;
import dk.cyvaren.a17geoinfo.ticket.view.TicketFullScreenPopup;
import dk.cyvaren.a17geoinfo.video.views.VideoFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import q.rorbin.badgeview.QBadgeView;

/**
 * The dashboard of event 1 (signed in as anna, user 1): bar [home, Program 101, menu, Participants
 * 102, settings], grid of modules 101-110, Pusher channels 6_1 and 6_1_1.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** The bar, the home page with the event, the icons and background from the server, the grid. */
    @Test
    public void opensDashboardWithBarHomeAndGrid() {
        // ready() returns only once the bar is complete and the event channel is subscribed, so
        // the asserts below see the finished bar rather than a partial one.
        DashboardActivity d = ready(openDashboard(1, "anna", "anna1234"));
        // titles() joins every bar item title with "|", so one assert checks both the names and
        // the order of all five slots.
        assertEquals("home|Program|Menu|Participants|settings", titles(d));
        // With no default page set, the home slot is selected, and 8888 is the selected id then;
        // the tests that end on settings expect 7777 instead.
        assertEquals(8888, d.navigation.getSelectedItemId());
        Fragment home = current(d);
        assertTrue(home instanceof HomeFragment);
        assertEquals("Geo Summit (ongoing)", text(home, R.id.home_title));
        assertEquals("Hall A, Main Street 1, 8000, Aarhus", text(home, R.id.home_venue));
        assertEquals("Eva Host, host@example.org, +45 1234 5678", text(home, R.id.home_contact));
        // Icons and the background are loaded after the bar is built, so this polls until both the
        // first module's bar icon and the dashboard background are bitmaps.
        waitFor(() -> d.navigation.getMenu().findItem(101).getIcon() instanceof BitmapDrawable
                && d.dashboardBG.getDrawable() instanceof BitmapDrawable);
        // The grid has one cell per entry in menuList, and the first entry is module 101, named
        // "Program" as in the bar.
        assertEquals(d.menuList.size(), d.gridRecyclerView.getAdapter().getItemCount());
        assertEquals("Program", d.menuList.get(0).moduleName);
    }

    /** A default page (settings) opens, not the module in the first bar slot. */
    @Test
    public void defaultPageOpensOverAModuleInTheFirstSlot() {
        // Editing the first event in the server state before the dashboard opens makes the loaded
        // details name settings as the default page while module 101 fills the first bar slot, so
        // the two compete for the first page.
        JsonObject event = server().state().getAsJsonArray("events").get(0).getAsJsonObject();
        event.addProperty("defaultSessionPage", "settings");
        event.getAsJsonObject("bottomMenus").addProperty("first", "101");
        event.getAsJsonObject("bottomMenus").addProperty("second", "home");
        DashboardActivity d = ready(openDashboard(1, "anna", "anna1234"));
        assertTrue(current(d) instanceof SettingsFragment);
        // 7777 is the selected id while settings is shown, the same value the navigation test sees
        // restored after the menu closes.
        assertEquals(7777, d.navigation.getSelectedItemId());
    }

    /** Every module type from the grid, then the bar's items, the menu button, back and the file sheet. */
    @Test
    public void navigatesToEveryModuleFromGridAndBar() {
        DashboardActivity d = ready(openDashboard(1, "anna", "anna1234"));
        // The classes follow menuList order, positions 0 to 9, so the module type at each index
        // must open the fragment class listed at that index.
        Class<?>[] expected = {ProgramFragment.class, ParticipantFragment.class, MaterialFragment.class,
                InformationFragment.class, QuestionFragment.class, WebFragment.class, MessageListFragment.class,
                VideoFragment.class, NoteFragment.class, TicketBaseFragment.class};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], openModule(d, d.menuList.get(i).moduleType).getClass());
        }
        assertTrue(openModule(d, "settings") instanceof SettingsFragment);

        // Bar slots are addressed by position 0 to 4, in the order home, Program, Menu,
        // Participants, settings given by titles().
        tapBar(d, 0);
        assertTrue(current(d) instanceof HomeFragment);
        tapBar(d, 1);
        assertTrue(current(d) instanceof ProgramFragment);
        tapBar(d, 3);
        assertTrue(current(d) instanceof ParticipantFragment);
        tapBar(d, 4);
        assertTrue(current(d) instanceof SettingsFragment);
        // Slot 2 is the menu button: it records Constants.MENU_INT as the last loaded item instead
        // of showing a fragment, and closing the menu puts back 7777, the settings item that was
        // selected before it.
        tapBar(d, 2);
        assertEquals(Constants.MENU_INT, d.lastLoadedMenuItem);
        d.findViewById(R.id.close_icon).performClick();
        assertEquals(7777, d.lastLoadedMenuItem);
        // The grid's dark layer fades away again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Advancing the looper by one second lets the fade reach its end value, so alpha must be
        // exactly 0 with no tolerance.
        assertEquals(0f, d.findViewById(R.id.bg_color_menu).getAlpha(), 0f);

        // Back from a module opened over settings must bring settings back and detach the question
        // fragment, so both are checked in one polled condition.
        Fragment question = openModule(d, "MODULE_QUESTION");
        d.onBackPressed();
        waitFor(() -> current(d) instanceof SettingsFragment && !question.isAdded());
        // Back with the program file sheet open closes only the sheet: settings stays current and
        // the activity does not finish.
        d.openProgramFiles();
        d.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(d) instanceof SettingsFragment);
        assertFalse(d.isFinishing());
    }

    /** SESSION-DASHBOARD-BADGE puts a dot on the bar and in the grid; opening the module clears it. */
    @Test
    public void badgePushMarksBarAndGridUntilOpened() {
        DashboardActivity d = ready(openDashboard(1, "anna", "anna1234"));
        // opening the module clears the badge that the event's details brought
        openModule(d, "MODULE_PARTICIPANT");
        // Module 102 sits in bar slot 3 and at grid position 1, so those are the two places
        // checked for its badge.
        waitForBadgeCleared(d);
        openModule(d, "MODULE_PROGRAM");
        // The push targets module 102 with count 2 while the program module is shown, so the badge
        // must appear on the participants slot instead of being cleared by an open participants
        // page.
        server().trigger("6_1", "SESSION-DASHBOARD-BADGE", "{\"sessionId\":\"1\",\"moduleId\":\"102\",\"itemId\":\"3\",\"count\":\"2\"}");
        waitFor(() -> barBadge(d, 3) && gridBadge(d, 1));

        // Opening the participants module again clears both marks.
        openModule(d, "MODULE_PARTICIPANT");
        waitForBadgeCleared(d);
    }

    /**
     * Each poll advances the main looper by 500 ms so that posted badge updates run before the bar
     * slot and the grid cell are read again.
     */
    private static void waitForBadgeCleared(DashboardActivity d) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return !barBadge(d, 3) && !gridBadge(d, 1);
        });
    }

    /** SESSION-DASHBOARD-STRUCTURE renames a bar module, removes one and adds a discussion module that opens. */
    @Test
    public void structurePushRenamesRemovesAndAddsModules() {
        DashboardActivity d = ready(openDashboard(1, "anna", "anna1234"));
        // The three pushes rename module 101 to Agenda, send module 103 with published "no", and
        // add module 111 of type MODULE_DISCUSSION with menu order 11. Ten modules minus 103 plus
        // 111 leaves ten, with 111 last at index 9.
        server().trigger("6_1", "SESSION-DASHBOARD-STRUCTURE", module(101, "Agenda", "MODULE_PROGRAM", "yes", 1));
        server().trigger("6_1", "SESSION-DASHBOARD-STRUCTURE", module(103, "Material", "MODULE_MATERIAL", "no", 3));
        server().trigger("6_1", "SESSION-DASHBOARD-STRUCTURE", module(111, "Talk", "MODULE_DISCUSSION", "yes", 11));
        waitFor(() -> d.menuList.size() == 10 && d.menuList.get(9).id == 111 && d.menuList.get(0).moduleName.equals("Agenda"));
        // Module 101 also fills the bar's second slot, so the rename shows in the bar titles as
        // well.
        assertEquals("home|Agenda|Menu|Participants|settings", titles(d));
        for (ModuleModel m : d.menuList) {
            assertTrue(m.id != 103);
        }
        Fragment discussion = openModule(d, Constants.MODULE_DISCUSSION);
        assertTrue(discussion instanceof DiscussionFragment);
        assertEquals("DISCUSSIONS", text(discussion, R.id.module_title));
    }

    /** SESSION-USER-BLOCKED for the signed-in user signs out on the server and on the device and closes the dashboard. */
    @Test
    public void blockedUserIsLoggedOut() {
        DashboardActivity d = ready(openDashboard(1, "anna", "anna1234"));
        // userId 1 is the user that openDashboard signed in, so the block applies to this session.
        server().trigger("6_1", "SESSION-USER-BLOCKED", "{\"sessionId\":\"1\",\"userId\":\"1\",\"type\":\"blocked\"}");
        waitFor(d::isFinishing);
        // The stored signed-in id for event 1 becomes 0; the default -1 would mean the key is
        // absent, so this assert tells a reset value apart from a removed one.
        assertEquals(0, SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_1", -1));
        // The server records sign-outs in its logins array, and each poll scans a fresh copy for a
        // logout entry for user 1.
        waitFor(() -> {
            for (JsonElement e : copy("logins")) {
                if (e.getAsJsonObject().get("action").getAsString().equals("logout")
                        && e.getAsJsonObject().get("userId").getAsInt() == 1) return true;
            }
            return false;
        });
    }

    /** SESSION-USER-TICKET stores the ticket and shows it full screen; SESSION-USER-CHECKIN marks it scanned. */
    @Test
    public void ticketPushShowsTicketAndCheckInMarksIt() {
        DashboardActivity d = ready(openDashboard(1, "anna", "anna1234"));
        // The ticket push goes to the user channel 6_1_1, so it is fired only after that channel
        // is subscribed; ready() waits only for the event channel.
        waitFor(() -> d.mUserChannel.isSubscribed());
        server().trigger("6_1_1", "SESSION-USER-TICKET", "{\"id\":7,\"title\":\"VIP\",\"category\":\"Entry\","
                + "\"ticketType\":\"day\",\"description\":\"\",\"ticketColor\":\"#2E7D32\",\"permissionType\":\"all\","
                + "\"permission\":\"\",\"forced\":\"no\",\"successConfMessage\":\"\",\"errorConfMessage\":\"\","
                + "\"updatedAt\":0,\"qrCodeImage\":\"qr.png\",\"scannedStatus\":\"sent\",\"scannedTime\":0,"
                + "\"sessionId\":1,\"moduleId\":110,\"lastForcedTime\":0}");
        // The full-screen popup is started as a new activity, so the poll peeks at the shadow's
        // started activities without consuming them, and getNextStartedActivity takes the intent
        // afterwards.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(d).peekNextStartedActivity() != null;
        });
        Intent popup = shadowOf(d).getNextStartedActivity();
        assertEquals(TicketFullScreenPopup.class.getName(), popup.getComponent().getClassName());
        // The popup receives the ticket's moduleId, 110, taken from the payload.
        assertEquals(110, popup.getIntExtra("TicketModuleId", 0));

        // observeForever needs no lifecycle owner, and the reference keeps the latest list emitted
        // for session 1, module 110, so later polls can read it.
        AtomicReference<List<TicketModel>> tickets = new AtomicReference<>();
        d.ticketViewModel.getAllTickets(1, 110).observeForever(tickets::set);
        waitFor(() -> ticket(tickets.get(), 7) != null);
        // The check-in sends ticketId as a string. Stored ticket 7 then takes checkedInTime as its
        // scanned time, and its status moves from "sent" to "printed".
        server().trigger("6_1_1", "SESSION-USER-CHECKIN", "{\"ticketId\":\"7\",\"checkedInStatus\":true,\"checkedInTime\":1700000000}");
        waitFor(() -> Long.valueOf(1700000000L).equals(ticket(tickets.get(), 7).getScannedTime()));
        assertEquals("printed", ticket(tickets.get(), 7).getScannedStatus());
    }

    /** A push message becomes a notification; its tap opens the dashboard at the module, or at the chat. */
    @Test
    public void notificationTapOpensModuleOrChat() {
        DashboardActivity first = ready(openDashboard(1, "anna", "anna1234"));
        // The first dashboard only signs in and is then finished; the dashboards under test are
        // built from the tap intents.
        first.finish();
        NotificationsMessagingService service = Robolectric.setupService(NotificationsMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("sessionId", "1");
        data.put("moduleId", "103");
        data.put("itemId", "0");
        data.put("title", "Material");
        data.put("body", "New slides");
        data.put("interestCategory", "module");
        // With interestCategory "module" and moduleId 103, the tap must open the dashboard on the
        // material module.
        Intent tap = deliver(service, data);
        assertEquals("New slides", lastNotification().extras.getString(Notification.EXTRA_TEXT));
        // FLAG_ACTIVITY_CLEAR_TOP is tested as a single bit, since the intent can carry other
        // flags too.
        assertTrue((tap.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Robolectric records the started intent but does not launch it, so the dashboard is built
        // from that intent here and added to opened for disconnect().
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class, tap).setup().get();
        opened.add(d);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return current(d) instanceof MaterialFragment;
        });

        // The same map is reused with the chat category, the sender fields and a direct message.
        // That tap must open the chat fragment and pass the sender image as Constants.USER_IMAGE.
        data.put("moduleId", "107");
        data.put("fromUserId", "2");
        data.put("toUserId", "1");
        data.put("senderName", "Bo Dahl");
        data.put("senderProfileImage", "bo.png");
        data.put("interestCategory", "chatMessage");
        data.put("directMessage", "Hi Anna");
        tap = deliver(service, data);
        assertEquals("Hi Anna", lastNotification().extras.getString(Notification.EXTRA_TEXT));
        DashboardActivity chat = Robolectric.buildActivity(DashboardActivity.class, tap).setup().get();
        opened.add(chat);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return current(chat) instanceof ChatFragment;
        });
        assertEquals("bo.png", current(chat).requireArguments().getString(Constants.USER_IMAGE));
    }

    /** Coming back to the foreground posts one app visit for the signed-in user. */
    @Test
    public void appVisitPostedOnReturnToForeground() {
        DashboardActivity d = ready(openDashboard(1, "anna", "anna1234"));
        int before = copy("appVisits").size();
        // isForeground is set to true before a pause and resume. The resume resets it to false and
        // posts one visit.
        Agenda.isForeground = true;
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(d);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(d);
        assertFalse(Agenda.isForeground);
        // Comparing against the count taken before keeps the check apart from any visits posted
        // while the dashboard was opening.
        waitFor(() -> copy("appVisits").size() == before + 1);
        JsonArray visits = copy("appVisits");
        // The new entry sits at index before, the old size, and its type and user are joined so
        // that one assert checks both.
        assertEquals("AppVisit|1", visits.get(before).getAsJsonObject().get("visitType").getAsString() + "|"
                + visits.get(before).getAsJsonObject().get("userId").getAsString());
    }

    /**
     * Holds the dashboards opened in this test. JUnit creates a new instance for each test, so the
     * list starts empty each time.
     */
    private final List<DashboardActivity> opened = new ArrayList<>();

    /** Dashboards of earlier tests would otherwise still take this JVM's Pusher events. */
    @After
    public void disconnect() {
        for (DashboardActivity d : opened) {
            d.mPusher.disconnect();
        }
    }

    /** Waits for the bar (completed 3 s after the details load) and the event channel. */
    private DashboardActivity ready(DashboardActivity d) {
        // Each poll advances the looper by 500 ms, so the bar's 3 s completion passes after about
        // six polls.
        opened.add(d);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return d.gridMenuAdapter != null && d.mChannel.isSubscribed();
        });
        return d;
    }

    private static Fragment current(DashboardActivity d) {
        // Returns the fragment shown in the dashboard's container, or null while none is attached.
        return d.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    private static String titles(DashboardActivity d) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < d.navigation.getMenu().size(); i++) {
            s.append(i > 0 ? "|" : "").append(d.navigation.getMenu().getItem(i).getTitle());
        }
        return s.toString();
    }

    /**
     * The bar's first child holds one view per item, so slot indexes follow the bar order. A slot
     * that shows no fragment, such as the menu, returns at once because the old fragment stays
     * resumed.
     */
    private static void tapBar(DashboardActivity d, int slot) {
        ((ViewGroup) d.navigation.getChildAt(0)).getChildAt(slot).performClick();
        waitFor(() -> current(d) != null && current(d).isResumed());
    }

    private static boolean barBadge(DashboardActivity d, int slot) {
        // findBadge returns the badge attached to the slot's view, or null if none is attached; a
        // badge that exists but is hidden counts as absent.
        QBadgeView badge = QBadgeView.findBadge(((ViewGroup) d.navigation.getChildAt(0)).getChildAt(slot));
        return badge != null && badge.isBadgeShown();
    }

    private static boolean gridBadge(DashboardActivity d, int position) {
        // Instead of reading an on-screen cell, this creates a fresh holder and binds it at the
        // position, so the result follows the adapter's current data even when that cell is not
        // laid out.
        GridMenuAdapter.ViewHolder cell = (GridMenuAdapter.ViewHolder) d.gridRecyclerView.getAdapter()
                .createViewHolder(d.gridRecyclerView, 0);
        d.gridRecyclerView.getAdapter().bindViewHolder(cell, position);
        QBadgeView badge = QBadgeView.findBadge(cell.badgeCount);
        return badge != null && badge.isBadgeShown();
    }

    /**
     * Builds one module as JSON. In the structure test, published "no" removes a module and the
     * highest menuOrder places it last.
     */
    private static String module(int id, String name, String type, String published, int order) {
        return "{\"id\":" + id + ",\"moduleName\":\"" + name + "\",\"moduleType\":\"" + type + "\",\"published\":\""
                + published + "\",\"moduleImage\":\"icon.png\",\"menuOrder\":" + order + ",\"displayType\":\"normal\","
                + "\"listOrderInApp\":\"listorder\",\"notesEnabled\":false,\"permissions\":\"\","
                + "\"showInBottomMenuOnly\":\"no\",\"updatedAt\":0,\"createdAt\":0,\"itemCount\":0}";
    }

    private static TicketModel ticket(List<TicketModel> tickets, int id) {
        // Returns null while the observer has not yet received a list, so polls keep waiting
        // instead of failing.
        if (tickets != null) {
            for (TicketModel t : tickets) {
                if (t.getId() == id) return t;
            }
        }
        return null;
    }

    /** Delivers the message and taps the notification it gives; returns the intent the tap starts. */
    private static Intent deliver(NotificationsMessagingService service, Map<String, String> data) {
        // The map is copied so that later puts by the caller do not change the delivered message.
        PushNotifications.deliver(service, new RemoteMessage(new HashMap<>(data)));
        try {
            // Sending the notification's content intent acts as the tap, and the activity it
            // starts is recorded on the application's shadow, which is read on return.
            lastNotification().contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // The checked exception is rethrown unchecked so that callers inside tests need no
            // throws clause.
            throw new IllegalStateException(e);
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Notification lastNotification() {
        NotificationManager manager = (NotificationManager) Agenda.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0, which is the one each delivery here is checked
        // against.
        return shadowOf(manager).getNotification(0);
    }

    private static JsonArray copy(String key) {
        // A deep copy taken while holding the server object's monitor gives callers a snapshot to
        // iterate and count, apart from later changes to the live array.
        synchronized (server()) {
            return server().state().getAsJsonArray(key).deepCopy();
        }
    }
}
