/*
 * Holds the fixed strings sent to Google Analytics as screen names and as the category, action and
 * label of event hits, grouped by that role. Callers such as SharedPreferencesManager take one
 * constant from each event group, combine them in a HitBuilders.EventBuilder and pass the built
 * map to MyTracker.send. The class is final and has only static constants, so changing a value
 * changes the text that reaches the reports.
 */
package evrovik.com.prayertimes.analytics;

/**
 * Google Analytics Keys
 */

public final class AnalyticsConstants {


    /**
     * Private so the class cannot be instantiated; it only carries constants.
     */
    private AnalyticsConstants() {}

    // Screen Names
    public static final String SCREEN_SETUP = "Setup";

    public static final String SCREEN_PRAYER_TIMES = "Prayer Times";

    /**
     * Same text as CATEGORY_QIBLA, just as SCREEN_SETUP matches CATEGORY_SETUP; screen names and
     * event categories go in separate hit fields, so equal text does not merge them.
     */
    public static final String SCREEN_QIBLA = "Qibla";

    public static final String SCREEN_CREDITS = "Credits";

    public static final String SCREEN_FAVORITE_DAILY_AYAHS = "Favorite Daily Ayahs";

    public static final String SCREEN_PRAYER_TIMES_COUNTDOWN_WIDGET_CONFIGURE = "Prayer Times Countdown Widget Configure";


    // Categories
    public static final String CATEGORY_THEME = "Theme";

    public static final String CATEGORY_SETUP = "Setup";

    /**
     * Category that SharedPreferencesManager sends with ACTION_LOAD when a stored JSON value fails
     * to parse; the label then says which value failed.
     */
    public static final String CATEGORY_ERROR = "Error";

    public static final String CATEGORY_USER = "User";

    public static final String CATEGORY_WIDGET = "Widget";

    public static final String CATEGORY_QIBLA = "Qibla";

    public static final String CATEGORY_PLACE_PICKER = "Place Picker";

    public static final String CATEGORY_LOCATION_LIST = "Location List";

    public static final String CATEGORY_DAILY_AYAH = "Daily Ayah";

    public static final String CATEGORY_SUPPORT_DEVELOPMENT = "Support Development";

    // Actions
    public static final String ACTION_CLOSE = "Close";

    public static final String ACTION_SHARE = "Share";

    public static final String ACTION_EDITED = "Edited";

    public static final String ACTION_NEW = "New";

    public static final String ACTION_DELETED = "Deleted";

    public static final String ACTION_LOAD = "Load";

    public static final String ACTION_UNDERSTOOD = "Understood";

    public static final String ACTION_OPEN = "Open";

    public static final String ACTION_EXPAND = "Expand";

    public static final String ACTION_LANGUAGE_CHANGE = "Language Change";

    public static final String ACTION_ADDED = "Added";

    public static final String ACTION_UPDATE = "Update";

    public static final String ACTION_CHANGE_TO = "Change To";

    public static final String ACTION_PURCHASE = "Purchase";

    public static final String ACTION_FAVORITE = "Favorite";

    public static final String ACTION_OPEN_INITIAL = "Open Initial";

    public static final String ACTION_MAX_REACHED = "Max Reached";

    public static final String ACTION_CANCEL = "Cancel";

    public static final String ACTION_SHOW_DIALOG = "Show Dialog";

    // Labels
    public static final String LABEL_IMAGE = "Image";

    public static final String LABEL_TEXT = "Text";

    /**
     * The text sent is "Prayer Times Location List", although the constant name leaves out
     * Location; reports show the value, not the name.
     */
    public static final String LABEL_PRAYER_TIMES_LIST = "Prayer Times Location List";

    public static final String LABEL_BUTTON = "Button";

    public static final String LABEL_BUTTON_FIRST_LOCATION = "Button First Location";

    public static final String LABEL_AUTOMATIC = "Automatic";

    public static final String LABEL_FIRST = "First";

    public static final String LABEL_REMOVED = "Removed";

    public static final String LABEL_DAILY_AYAH = "Daily Ayah";

    public static final String LABEL_DAILY_AYAH_FAV_LIST = "Daily Ayah Fav List";

    /**
     * Same text as ACTION_EXPAND, but as a label it fills a different hit field.
     */
    public static final String LABEL_EXPAND = "Expand";

    public static final String LABEL_COLLAPSE = "Collapse";

    public static final String LABEL_ADDED = "Added";

    public static final String LABEL_FAILED = "Failed";

    public static final String LABEL_ALREADY_PURCHASED = "Already Purchased";

    public static final String LABEL_SUCCEED = "Succeed";
}
