package dk.cyvaren.a17geoinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import dk.cyvaren.a17geoinfo.activeevents.views.EventActivity;
import dk.cyvaren.a17geoinfo.activeevents.views.EventSearchActivity;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Shared test support: the stand-in server (one per JVM, the app pointed at it), a bounded wait
 * that idles the paused main looper, and the app's start as a user reaches it.
 */
public final class AppTestSupport {

    private static StubServer server;
    private static android.app.Application serverApp;
    private static final java.util.List<DashboardActivity> dashboards = new java.util.ArrayList<>();

    private AppTestSupport() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            // Retrofit picks its platform once, from java.vm.name: as on a device ("Dalvik"), its
            // callbacks then run on the main looper, where the app's repositories set LiveData.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, AppTestSupport.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            } finally {
                System.setProperty("java.vm.name", vm);
            }
            try {
                server = StubServer.start(new File("stubs/server/data.json"), 0, 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("agenda.base_url", server.baseUrl());
            System.setProperty("agenda.pusher_auth_url", server.authUrl());
            System.setProperty("agenda.pusher_host", server.host());
            System.setProperty("agenda.pusher_port", String.valueOf(server.wsPort()));
            System.setProperty("agenda.pusher_tls", "false");
        }
        // each test (a new Application) starts from the data file, whatever earlier tests posted
        if (serverApp != RuntimeEnvironment.getApplication()) {
            serverApp = RuntimeEnvironment.getApplication();
            try {
                server.reset();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Idles the main looper until the condition holds (20 s at most). */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met within 20 s", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The manifest's launcher activity, started, with the server's events loaded and shown. */
    public static EventActivity launch() {
        server();
        // dashboards of earlier tests would otherwise still take this test's Pusher events
        for (DashboardActivity d : dashboards) {
            if (d.mPusher != null) d.mPusher.disconnect();
        }
        dashboards.clear();
        // Answers that an earlier test left in flight land on its database, not on this test's.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        closeDatabase();
        // Robolectric does not start the manifest's PicassoProvider, which sets up Picasso.get().
        try {
            com.squareup.picasso.Picasso.get();
        } catch (IllegalStateException e) {
            com.squareup.picasso.Picasso.setSingletonInstance(
                    new com.squareup.picasso.Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        }
        // A device has an ANDROID_ID (the x-devicetoken header); Robolectric's is unset.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "robolectric-device");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity in the manifest", info);
        try {
            Class<? extends EventActivity> launcher =
                    Class.forName(info.activityInfo.name).asSubclass(EventActivity.class);
            EventActivity activity = Robolectric.buildActivity(launcher, main).setup().get();
            waitFor(() -> !SharedPreferenceUtil.getSharedPreferenceValue("ae_list_last_updated_time_1", "").isEmpty()
                    && pager(activity).getAdapter() != null && pager(activity).getAdapter().getCount() > 0
                    && activity.findViewById(R.id.title) != null
                    && ((TextView) activity.findViewById(R.id.title)).getText().length() > 0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs in through the launcher card as a user does (search the event by id, then the card's
     * form for its type) and returns the dashboard the launcher opens. Password events take
     * userName + password; e-mail-only events take the e-mail as userName; profile events take
     * the profile name as userName and the e-mail as password.
     */
    public static DashboardActivity openDashboard(int eventId, String userName, String password) {
        EventActivity activity = launch();
        search(activity, String.valueOf(eventId));
        if (visible(activity, R.id.enter_button)) {
            click(activity, R.id.enter_button);
        } else {
            click(activity, visible(activity, R.id.sign_in_button) ? R.id.sign_in_button : R.id.proceed_btn);
            // the card's form shows once its event is bound (its title), and only then takes a tap
            waitFor(() -> visible(activity, R.id.event_info_title));
            if (visible(activity, R.id.name_input_layout)) {
                type(activity, R.id.name_input, userName);
                type(activity, R.id.sign_in_password, password);
                click(activity, R.id.sign_in_button);
            } else if (visible(activity, R.id.text_input_layout)) {
                type(activity, R.id.sign_in_username, userName);
                type(activity, R.id.email_input, password);
                click(activity, R.id.enter_button);
            } else {
                type(activity, R.id.email_input, userName);
                click(activity, R.id.enter_button);
            }
        }
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        dashboards.add(dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /** Searches an event by id through EventSearchActivity and hands its result to the launcher. */
    public static void search(EventActivity activity, String eventId) {
        click(activity, R.id.launcher_search);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        EventSearchActivity search = Robolectric.buildActivity(EventSearchActivity.class, request).setup().get();
        TextView field = search.findViewById(R.id.editTextEventId);
        field.setText(eventId);
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        shadowOf(activity).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        waitFor(() -> pager(activity).getAdapter().getCount() == 1 && activity.findViewById(R.id.title) != null);
    }

    public static ViewPager pager(EventActivity activity) {
        return activity.findViewById(R.id.pager);
    }

    public static boolean visible(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    public static void click(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        // ButterKnife drops a click until its static "enabled" flag is posted back; a click whose
        // view went away (an earlier test's activity) leaves it off.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A fresh database per test: the Room singleton otherwise outlives Robolectric's app. */
    public static void closeDatabase() {
        try {
            Field instance = AgendaRoomDatabase.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            AgendaRoomDatabase old = (AgendaRoomDatabase) instance.get(null);
            if (old != null) old.close();
            instance.set(null, null);
            // ViewModelProviders' factory is a static singleton holding the first test's app
            Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            // opened now for this test's app, so code left from an earlier test can't reopen its own
            AgendaRoomDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens a module as the grid menu does (the gear for "settings") and returns its screen once
     * it is shown.
     */
    public static Fragment openModule(DashboardActivity d, String moduleType) {
        // the default page comes first, once the event's details are in
        waitFor(() -> d.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        Fragment before = d.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (moduleType.equals("settings")) {
            d.loadSettings();
        } else {
            waitFor(() -> d.menuList != null && d.menuList.stream().anyMatch(m -> moduleType.equals(m.moduleType)));
            d.gridItemClick(moduleType, d.menuList.stream().filter(m -> moduleType.equals(m.moduleType)).findFirst().get().id);
        }
        waitFor(() -> {
            Fragment shown = d.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return shown != null && shown != before && shown.isResumed();
        });
        return d.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
