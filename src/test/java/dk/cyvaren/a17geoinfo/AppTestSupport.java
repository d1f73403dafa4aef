package dk.cyvaren.a17geoinfo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase;
import stubserver.StubServer;

/**
 * Shared test support: the stand-in server (one per test JVM, the app pointed at it through
 * ServerSettings' system properties) and waiting on the paused main looper.
 */
public final class AppTestSupport {
    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(new File("stubs/server/data.json"), 0, 0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("agenda.base_url", server.baseUrl());
            System.setProperty("agenda.pusher_auth_url", server.authUrl());
            System.setProperty("agenda.pusher_host", server.host());
            System.setProperty("agenda.pusher_port", String.valueOf(server.wsPort()));
            System.setProperty("agenda.pusher_tls", "false");
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Closes the app's database singleton, whose file Robolectric removes after each test. */
    public static void closeDatabase() {
        try {
            Field field = AgendaRoomDatabase.class.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            AgendaRoomDatabase db = (AgendaRoomDatabase) field.get(null);
            if (db != null) db.close();
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private AppTestSupport() {
    }
}
