/*
 * Exercises the messages module (module 107) of event 1 across three parts: the dashboard, the
 * stub server's in-memory JSON state and the app's Room database. Tests change server state and
 * read it back inside blocks synchronized on the server object, and server().trigger pushes
 * channel events into the app. The public helpers (dashboard, tap, count, current, itemCount,
 * rowOf, clickRow) are reused by the notes tests. dashboard resets the lifecycle ViewModel factory
 * before each sign-in, and tap re-arms the click debounce before each click.
 */
package dk.cyvaren.a17geoinfo.message;

import static dk.cyvaren.a17geoinfo.AppTestSupport.openDashboard;
import static dk.cyvaren.a17geoinfo.AppTestSupport.openModule;
import static dk.cyvaren.a17geoinfo.AppTestSupport.server;
import static dk.cyvaren.a17geoinfo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase;
import stubserver.StubServer;

/** Messages module of event 1 (module 107): Anna (1) chats with Bo (2) and Carl (3). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /** New chat: pick Bo, the channel is initialised, authorised and subscribed; send; typing shows. */
    @Test
    public void newChatSendsAndShowsTyping() {
        DashboardActivity d = dashboard("anna", "anna1234");
        openModule(d, "MODULE_PARTICIPANT"); // the new-chat list shows the participants this module stored
        // Waits until the participant sync has stored more than one row for session 1, so the
        // new-chat list has someone to pick.
        waitFor(() -> count("SELECT COUNT(*) FROM ParticipantModel WHERE sessionId = 1") > 1);
        Fragment list = openModule(d, "MODULE_MESSAGES");
        tap(list.requireView().findViewById(R.id.add_icon));
        // Waits for both the fragment swap and a filled adapter, because the list's rows arrive
        // after the screen is shown.
        waitFor(() -> current(d) instanceof NewChatFragment
                && itemCount(current(d), R.id.newChatrecyclerView) > 0);
        RecyclerView people = current(d).requireView().findViewById(R.id.newChatrecyclerView);
        // rowOf finds the position by its text, so the test does not depend on the order of the
        // list.
        clickRow(people, rowOf(people, "Bo Dahl"));
        // channel matches users 1 and 2 in either direction; the wait ends once the server holds
        // that channel and lists user 1 in its subscribed array.
        waitFor(() -> current(d) instanceof ChatFragment && channel(1, 2) != null
                && channel(1, 2).getAsJsonArray("subscribed").toString().contains("1"));
        Fragment chat = current(d);

        ((EditText) chat.requireView().findViewById(R.id.messageText)).setText("Hello Bo");
        tap(chat.requireView().findViewById(R.id.sendButton));
        waitFor(() -> itemCount(chat, R.id.singleChatList) == 1);
        // lastMessage reads the newest entry in the server's messages array, so this checks what
        // actually reached the server.
        assertEquals("Hello Bo", lastMessage().get("message").getAsString());

        String channelName = channel(1, 2).get("channelName").getAsString();
        // Pushes a typing event on the new channel from user 2 to user 1, carrying the channel id
        // and name the server assigned.
        server().trigger(channelName, "client-PERSONAL-CHAT-TYPING", "{\"eventName\":\"client-PERSONAL-CHAT-TYPING\","
                + "\"sessionId\":1,\"moduleId\":107,\"channelId\":" + channel(1, 2).get("id") + ",\"channelName\":\""
                + channelName + "\",\"toUserId\":1,\"fromUserId\":2,\"typing\":true}");
        waitFor(() -> chat.requireView().findViewById(R.id.userTyping).getVisibility() == View.VISIBLE);
    }

    /** Carl wrote before Anna signed in: synced at dashboard start, a live message badges the module,
     *  the list shows Carl, the chat shows the history and marks it read on the server. */
    @Test
    public void syncedChatReceivesListsAndIsRead() {
        StubServer s = server();
        String channelName;
        // Seeds a channel from user 3 to user 1, with only user 3 subscribed, before sign-in. Its
        // id is the array size plus one: with no channels yet it gets id 1 and a name ending in
        // _chat_1.
        synchronized (s) {
            JsonArray channels = s.state().getAsJsonArray("chatChannels");
            int id = channels.size() + 1;
            channelName = "private-6_1_107_chat_" + id;
            channels.add(json("{\"id\":" + id + ",\"channelName\":\"" + channelName + "\",\"eventName\":\"PERSONAL-CHAT-MESSAGE\","
                    + "\"sessionId\":1,\"moduleId\":107,\"fromUserId\":3,\"toUserId\":1,\"subscribed\":[3]}"));
            // The earlier message, with offset 0, so its sent time is the current second.
            s.state().getAsJsonArray("messages").add(message(s.state().getAsJsonArray("messages").size() + 1, id, "Hi Anna", 0));
        }
        DashboardActivity d = dashboard("anna", "anna1234");
        // The dashboard's start-up sync must subscribe user 1 to the seeded channel and store the
        // earlier message locally.
        waitFor(() -> channel(1, 3).getAsJsonArray("subscribed").toString().contains("1")
                && count("SELECT COUNT(*) FROM SingleChat WHERE fromUserId = 3") == 1);

        JsonObject live;
        synchronized (s) {
            JsonArray messages = s.state().getAsJsonArray("messages");
            // Offset 1 stamps this message a second after the seeded one, making it the newest,
            // which is why its text is what the list row shows.
            live = message(messages.size() + 1, channel(1, 3).get("id").getAsInt(), "Still there?", 1);
            messages.add(live);
        }
        s.trigger(channelName, "PERSONAL-CHAT-MESSAGE", live.toString());
        // count returns the first column of the first row, so here it is the module's badge value
        // and not a row count.
        waitFor(() -> count("SELECT badgeCount FROM ModuleModel WHERE id = 107") == 1);

        Fragment list = openModule(d, "MODULE_MESSAGES");
        waitFor(() -> itemCount(list, R.id.recyclerView) == 1);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        clickRow(rows, rowOf(rows, "Still there?"));
        // Two messages: the one synced at start-up plus the live one.
        waitFor(() -> current(d) instanceof ChatFragment && itemCount(current(d), R.id.singleChatList) == 2);
        // the chat sends the id of the row it draws at the bottom as read; the server marks up to it
        int channelId = channel(1, 3).get("id").getAsInt();
        // Done once any message in this channel carries a read field on the server.
        waitFor(() -> {
            synchronized (s) {
                for (JsonElement m : s.state().getAsJsonArray("messages")) {
                    if (m.getAsJsonObject().get("channelId").getAsInt() == channelId && m.getAsJsonObject().has("read")) return true;
                }
            }
            return false;
        });
    }

    /**
     * Builds a message from user 3 to user 1 in module 107; its sent time is the current time in
     * seconds plus the later offset.
     */
    private static JsonObject message(int id, int channelId, String text, int later) {
        return json("{\"id\":" + id + ",\"channelId\":" + channelId + ",\"fromUserId\":3,\"toUserId\":1,\"message\":\"" + text
                + "\",\"messageSentTime\":" + (System.currentTimeMillis() / 1000 + later) + ",\"senderDelete\":0,\"receiverDelete\":0,"
                + "\"senderName\":\"Carl Eng\",\"senderProfileImage\":\"\",\"moduleId\":107,\"sessionId\":1}");
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /**
     * Returns the first channel joining a and b in either direction, or null if there is none.
     */
    private static JsonObject channel(int a, int b) {
        synchronized (server()) {
            for (JsonElement e : server().state().getAsJsonArray("chatChannels")) {
                JsonObject c = e.getAsJsonObject();
                int from = c.get("fromUserId").getAsInt(), to = c.get("toUserId").getAsInt();
                if (from == a && to == b || from == b && to == a) return c;
            }
        }
        return null;
    }

    private static JsonObject lastMessage() {
        synchronized (server()) {
            JsonArray m = server().state().getAsJsonArray("messages");
            return m.get(m.size() - 1).getAsJsonObject();
        }
    }

    /**
     * Runs raw SQL on the app's Room database and returns the first column of the first row, or -1
     * when there are no rows. The cursor is closed by try-with-resources.
     */
    public static long count(String sql) {
        try (Cursor c = AgendaRoomDatabase.Companion.getDatabase(dk.cyvaren.a17geoinfo.Agenda.getContext())
                .getOpenHelper().getReadableDatabase().query(sql)) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    /** Signs in to event 1 and waits for the dashboard's default page, as a user sees it before tapping on. */
    public static DashboardActivity dashboard(String user, String password) {
        // lifecycle keeps its first AndroidViewModelFactory, and so the first test's Application
        // (its database and files), for every later test in this JVM
        try {
            // Clears the static sInstance by reflection, so the next request builds a factory for
            // the current test's Application.
            java.lang.reflect.Field f = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        DashboardActivity d = openDashboard(1, user, password);
        // Done once fragment_container holds a fragment that has reached the resumed state.
        waitFor(() -> current(d) != null && current(d).isResumed());
        return d;
    }

    /** A user's tap: ButterKnife's debounce flag re-armed as after a pause, then the click and an idle looper. */
    public static void tap(View v) {
        try {
            // The field is static, so setting it on a null target re-enables clicks for every view
            // at once.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
        // Runs the tasks now due on the main looper, so work posted by the click has run before
        // tap returns.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static Fragment current(DashboardActivity d) {
        return d.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public static int itemCount(Fragment f, int id) {
        // Returns -1 while the fragment has no view and 0 while the list has no adapter, so waits
        // can tell the two apart from a real count.
        if (f.getView() == null) return -1;
        RecyclerView rv = f.requireView().findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Position of the first laid-out row whose texts contain the given text. */
    public static int rowOf(RecyclerView rv, String text) {
        // Laying out at 1080×1920 creates holders for the rows that fit; rows beyond that have no
        // holder and are skipped.
        layOut(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && contains(h.itemView, text)) return i;
        }
        throw new AssertionError("no row with " + text);
    }

    public static void clickRow(RecyclerView rv, int position) {
        layOut(rv);
        tap(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /**
     * Searches the view tree depth-first for a TextView whose text contains the given string.
     */
    private static boolean contains(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (contains(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
