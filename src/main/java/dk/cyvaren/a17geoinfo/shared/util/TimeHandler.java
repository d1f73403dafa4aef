/*
 * Converts epoch seconds to milliseconds and formats them in the device's default locale and time
 * zone, either as a span relative to now or with a fixed date pattern.
 */
package dk.cyvaren.a17geoinfo.shared.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Display texts for times given in epoch seconds.
 */
public class TimeHandler {

    /** "5 minutes ago", "2 days ago" and the like. */
    public static String getRelativeTimeFile(long seconds, Context context) {
        // With a minimum resolution of one minute, spans are given in minutes or coarser units,
        // never in seconds.
        return DateUtils.getRelativeTimeSpanString(seconds * 1000L, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String getRelativeTimeFile(int seconds, Context context) {
        // Delegates to the long overload, which multiplies by 1000L in long arithmetic, so
        // 1,700,000,000 s becomes 1,700,000,000,000 ms without overflow.
        return getRelativeTimeFile((long) seconds, context);
    }

    /** The time of day for a message sent today, otherwise its date. */
    public static String getMessageDate(long seconds, Context context) {
        long millis = seconds * 1000L;
        // isToday compares against today in the local time zone. Any other day shows the day
        // number, short month name and time in the device's language.
        String pattern = DateUtils.isToday(millis) ? "HH:mm" : "dd MMM HH:mm";
        return format(pattern, millis);
    }

    public static String getTicketScanDate(long seconds) {
        return format("dd MMM yyyy HH:mm", seconds * 1000L);
    }

    public static String getTicketEventMonth(long seconds) {
        return format("MMM", seconds * 1000L);
    }

    public static String getTicketEventMonth(int seconds) {
        return getTicketEventMonth((long) seconds);
    }

    public static String getTicketEventDay(long seconds) {
        return format("dd", seconds * 1000L);
    }

    public static String getTicketEventDay(int seconds) {
        return getTicketEventDay((long) seconds);
    }

    private static String format(String pattern, long millis) {
        // Each call builds a new SimpleDateFormat, so no instance of that class, which is not
        // thread-safe, is shared between callers.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
