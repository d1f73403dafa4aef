package dk.cyvaren.a17geoinfo.shared.util;

public class Constants {
    /** Menu-button item id and the "grid open" marker; differs from home 8888 and settings 7777. */
    public static final int MENU_INT = 9999;
    /** Marker after the gear opened the settings. */
    public static final int SETTINGS_INT = 5555;
    /** Marker for "a detail screen is shown". */
    public static final int LEVEL_2 = 6666;
    public static final String MODULE_TITLE = "module_title";
    public static final String USER_IMAGE = "user_image";
    public static final String MODULE_DISCUSSION = "MODULE_DISCUSSION";
}
