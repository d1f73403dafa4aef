package dk.cyvaren.a17geoinfo.shared.util;

import android.util.Log;

/**
 * Static logging under one tag; null messages are logged as "null".
 */
public class Logger {
    private static final String TAG = "Agenda";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
