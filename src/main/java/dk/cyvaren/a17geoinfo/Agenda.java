/*
 * Keeps the application context in a static field for code that has no Context of its own. It also
 * counts started activities to flag each return to the foreground. The counter rises on every
 * onActivityStarted and falls on every onActivityStopped, so it holds the number of screens
 * currently started.
 */
package dk.cyvaren.a17geoinfo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The application: gives static code its context, and notes when the app comes back to the
 * foreground (the dashboard reads and resets isForeground to post an app visit).
 */
public class Agenda extends Application {
    /**
     * Set once in onCreate, so getContext returns null for any caller that runs before
     * Application.onCreate.
     */
    private static Context context;
    public static boolean isForeground;
    private int startedActivities;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old value. Going from 0 to 1 (the first screen
                // starts, or the app comes back from the background) sets the flag. Going from 1
                // to 2 while moving between screens does not, and nothing here sets it back to
                // false.
                if (startedActivities++ == 0) {
                    isForeground = true;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pairs with the increment above. Starting screen B before stopping screen A runs
                // 1→2→1, so the count never touches 0 between screens.
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
