/*
 * Static helpers for network and device checks, density buckets, rounded backgrounds, dp
 * conversion, date formatting, document icons and the app version. Storage URLs are built in
 * layers: getSessionFolder joins the stored folder names, getModuleFolder extends that path, and
 * each image, video, material, QR and participant URL appends to one of the two. Those settings
 * must therefore be stored before any URL is built. Several helpers read resources through
 * Agenda.getContext().
 */
package dk.cyvaren.a17geoinfo.shared.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import dk.cyvaren.a17geoinfo.Agenda;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.model.ModuleModel;
import dk.cyvaren.a17geoinfo.program.models.FilesModel;
import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel;

/**
 * Static helpers shared by every screen. The file and image URLs are built from the storage
 * settings that the initialise call returns; the launcher stores them under their own names.
 */
public class CommonUtil {

    public static boolean haveNetworkConnection() {
        ConnectivityManager manager = (ConnectivityManager) Agenda.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(Agenda.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // An absent id is returned as an empty string, never null.
        return id == null ? "" : id;
    }

    /** The density bucket that the storage's file names carry: hdpi, xhdpi, xxhdpi or xxxhdpi. */
    public static String getResolution(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // The density constants are 240, 320 and 480 dpi, and each bound is inclusive, so anything
        // at or below 240, including lower densities, maps to hdpi. Example: 420 dpi is above 320
        // and at most 480, giving xxhdpi.
        if (dpi <= DisplayMetrics.DENSITY_HIGH) return "hdpi";
        if (dpi <= DisplayMetrics.DENSITY_XHIGH) return "xhdpi";
        if (dpi <= DisplayMetrics.DENSITY_XXHIGH) return "xxhdpi";
        return "xxxhdpi";
    }

    /** The label that the event cards switch on, from the event type and its login setting. */
    public static String getEventType(String eventType, String loginWithPassword) {
        // A null login setting counts as no login, but eventType must not be null. Example:
        // ("Private", "YES") gives "Private_UserAndPass" and ("Public", "no") gives "Public_Open".
        boolean withLogin = "yes".equalsIgnoreCase(loginWithPassword);
        String type;
        if (eventType.startsWith("Private")) {
            type = eventType + (withLogin ? "_UserAndPass" : "_UserOnly");
        } else {
            type = eventType + (withLogin ? "_UserProfile" : "_Open");
        }
        return type.equals("Public_UserProfile") ? "Public_UserProfile " : type;
    }

    public static Drawable getButtonBackground(String fillColor, String strokeColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        return getButtonBackground(Color.parseColor(fillColor), Color.parseColor(strokeColor));
    }

    public static Drawable getButtonBackground(String fillColor, int strokeColor) {
        return getButtonBackground(Color.parseColor(fillColor), strokeColor);
    }

    public static Drawable getButtonBackground(int fillColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        // The 1dp stroke and 4dp corners are converted to pixels using the app context's density.
        drawable.setStroke(dpToPx(Agenda.getContext(), 1), strokeColor);
        drawable.setCornerRadius(dpToPx(Agenda.getContext(), 4));
        return drawable;
    }

    public static Drawable getBackground(int fillColor, int strokeColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(dpToPx(Agenda.getContext(), 1), strokeColor);
        // Unlike the button variant, this method uses radius as raw pixels and does not convert it
        // from dp.
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 4dp at density 2.625 is 10.5, which gives 11.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        // Example: 3px at density 2 is 1.5, which rounds to 2.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for the window the given view belongs to; flag 0 adds no hide
        // conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static String getSessionFolder(int sessionId) {
        // Unset settings become empty segments, giving doubled slashes rather than an error.
        // Example: URL u, root r, account a and session folder s with id 12 give u/r/a/s/12.
        return SharedPreferenceUtil.getSharedPreferenceValue("S3_URL", "") + "/"
                + SharedPreferenceUtil.getSharedPreferenceValue("S3_ROOT_FOLDER", "") + "/"
                + SharedPreferenceUtil.getSharedPreferenceValue("S3_ACCOUNT_FOLDER", "") + "/"
                + SharedPreferenceUtil.getSharedPreferenceValue("S3_ACCOUNT_SESSION_FOLDER", "") + "/" + sessionId;
    }

    private static String getModuleFolder(int sessionId, int moduleId) {
        // Adds the module folder name and the module id below the session folder, for example
        // .../12/m/5.
        return getSessionFolder(sessionId) + "/"
                + SharedPreferenceUtil.getSharedPreferenceValue("S3_ACCOUNT_MODULE_FOLDER", "") + "/" + moduleId;
    }

    public static String getImageUrl(Integer sessionId, String fileName) {
        return getSessionFolder(sessionId) + "/" + fileName;
    }

    public static String getMenuImageUrl(int eventId, ModuleModel moduleModel) {
        return getMenuImageUrl(eventId, moduleModel.id, moduleModel.moduleImage);
    }

    public static String getMenuImageUrl(int sessionId, int moduleId, String moduleImage) {
        return getModuleFolder(sessionId, moduleId) + "/" + moduleImage;
    }

    public static String getItemImageUrl(int sessionId, int moduleId, int itemId, String fileName) {
        // Video, material and QR URLs all reuse this layout: the module folder, then the item id,
        // then the file name.
        return getModuleFolder(sessionId, moduleId) + "/" + itemId + "/" + fileName;
    }

    public static String getVideoItemUrl(int sessionId, int moduleId, int videoId, String videoFile) {
        return getItemImageUrl(sessionId, moduleId, videoId, videoFile);
    }

    public static String getMaterialFileUrl(int sessionId, int moduleId, Integer materialId, String fileName) {
        return getItemImageUrl(sessionId, moduleId, materialId, fileName);
    }

    /** A program file that comes from a materials module lives there; others under the program. */
    public static String getProgramFileUrl(int sessionId, int moduleId, int itemId, FilesModel file) {
        // A positive material module id means the file belongs to a materials module, so that
        // module's own session, module and material ids replace the caller's.
        if (file.materialModuleId > 0) {
            return getMaterialFileUrl(file.materialSessionId, file.materialModuleId, file.globalMeterialId, file.fileName);
        }
        return getItemImageUrl(sessionId, moduleId, itemId, file.fileName);
    }

    public static String getParticipantImageUrl(int eventId, int userId, String image) {
        return getSessionFolder(eventId) + "/users/" + userId + "/" + image;
    }

    public static String getQRCodeImageUrl(int eventId, int moduleId, int ticketId, String qrImage) {
        return getItemImageUrl(eventId, moduleId, ticketId, qrImage);
    }

    /** The day label that groups the program, e.g. "Monday 16/11". */
    public static String getDateWithDayOfWeek(long seconds) {
        // Seconds are scaled to milliseconds in long arithmetic; the day name follows the device
        // language and the default time zone.
        return new SimpleDateFormat("EEEE dd/MM", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    public static String getDateWithDayOfWeek(int seconds) {
        // The cast picks the long overload; without it, the call would resolve to this method and
        // recurse.
        return getDateWithDayOfWeek((long) seconds);
    }

    public static String getTimeFromTimeStamp(int seconds) {
        // Because 1000L is a long, the product is computed as a long, so int seconds do not
        // overflow when scaled to milliseconds.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    public static Calendar getTimeCalendarFromTimeStamp(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        return calendar;
    }

    public static boolean isProgramOngoing(int start, int end) {
        long now = System.currentTimeMillis() / 1000L;
        // Both ends are inclusive and are compared in epoch seconds.
        return now >= start && now <= end;
    }

    public static LastUpdatedTimeModel getLastUpdateTime(int eventId, String apiName, String moduleId, Long timestamp) {
        LastUpdatedTimeModel model = new LastUpdatedTimeModel();
        model.eventId = eventId;
        model.apiName = apiName;
        model.moduleId = moduleId;
        // A null timestamp is stored as the string "null".
        model.lastUpdatedTime = String.valueOf(timestamp);
        return model;
    }

    public static int getDocImage(String extension) {
        // The extension is matched without its dot and regardless of case; a null or unknown
        // extension gets the generic icon.
        String ext = extension == null ? "" : extension.toLowerCase(Locale.ROOT);
        switch (ext) {
            case "pdf":
                return R.drawable.doc_pdf;
            case "doc":
            case "docx":
                return R.drawable.doc_word;
            case "xls":
            case "xlsx":
                return R.drawable.doc_excel;
            case "ppt":
            case "pptx":
                return R.drawable.doc_powerpoint;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
                return R.drawable.doc_image;
            default:
                return R.drawable.doc_other;
        }
    }

    public static void getStyledProgressBar(ProgressBar progressBar) {
        // SRC_IN keeps the spinner's shape and replaces its colour with gray.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
    }

    public static String getVersionName() {
        Context context = Agenda.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields an empty version.
            return "";
        }
    }
}
