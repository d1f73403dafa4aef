/*
 * Reads and writes typed values in one private preference file. The file is looked up through the
 * application context on every call, so that context must exist before the first use. Each getter
 * returns its given default, or false for booleans, when the key is absent.
 */
package dk.cyvaren.a17geoinfo.shared.util;

import android.content.Context;
import android.content.SharedPreferences;

import dk.cyvaren.a17geoinfo.Agenda;

/**
 * Static access to the app's one preference file.
 */
public class SharedPreferenceUtil {
    private static final String PREFERENCE_NAME = "agenda_preferences";

    private static SharedPreferences getPreferences() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return Agenda.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getSharedPreferenceValue(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static int getSharedPreferenceValue(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static boolean getBooleanSharedPreferenceValue(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static long getSharedPreferenceValueLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static void setSharedPreferenceValue(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value. A failed disk write is not reported to the caller.
        getPreferences().edit().putString(key, value).apply();
    }

    public static void setSharedPreferenceValue(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void setSharedPreferenceValue(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void setSharedPreferenceValue(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }
}
