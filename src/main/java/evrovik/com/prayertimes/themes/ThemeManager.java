/*
 * Maps an integer theme ID to the colors and the dhikr button drawable a screen should use,
 * reading each value from the app's resources through ContextCompat. The three array getters share
 * one layout: slot 0 echoes the theme ID passed in, and the later slots hold resolved color ints
 * at positions named by the public index constants, so callers read values such as
 * colors[ThemeManager.TOOLBAR]. Every lookup switches on the eleven private theme IDs 0 to 10 and
 * uses the rainbow resources for any other value. No state is kept between calls, so the methods
 * can be called in any order and from any screen that has a Context.
 */
package evrovik.com.prayertimes.themes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import evrovik.com.prayertimes.R;

/**
 * Holds only static constants and static lookup methods; nothing is cached, so each call resolves
 * its resources again, and the array getters allocate a new array each time.
 */
public class ThemeManager {

    //Main activity color index constants
    public static final int THEME_ID = 0;
    /**
     * Indexes into the array from getMainActivityColors. Slot 0 (THEME_ID) holds the theme ID
     * rather than a color, so the colors start here at 1 and run to STATUS_BAR at 4, which is
     * NUMBER_OF_MAIN_ACTIVITY_COLORS minus one.
     */
    public static final int TOOLBAR = 1;
    public static final int TAB_LAYOUT = 2;
    public static final int TAB_LAYOUT_SELECTED_TAB_INDICATOR = 3;
    public static final int STATUS_BAR = 4;
    /**
     * Indexes into the getDailyAyahFragmentColors array, not the main activity one, even though it
     * shares the value 2 with TAB_LAYOUT. In the daily ayah array slot 2 holds the theme's
     * selected tab indicator color, while slot 2 of the main activity array holds the tab layout
     * color, so using the wrong constant with an array gives a different color without any error.
     */
    public static final int PROGRESS_WHEEL_DAILY_AYAH_BAR_COLOR = 2;

    //Daily ayah fragment color index constants
    public static final int DAILY_AYAH = 1;

    //Prayer times location color index constants
    public static final int DATE = 1;
    /**
     * Indexes into the getPrayerTimesLocationColors array: DATE at 1, then the six times in the
     * order that method writes them, ending with ISHA at 7, the last index of an array of length
     * 8. The values 1 and 2 repeat those of TOOLBAR, DAILY_AYAH and TAB_LAYOUT, so each constant
     * only has meaning against its own array.
     */
    public static final int FAJR = 2;
    public static final int SUNRISE = 3;
    public static final int DHUHR = 4;
    public static final int ASR = 5;
    public static final int MAGHRIB = 6;
    public static final int ISHA = 7;

    /**
     * Has the value 0, the same number as the private RAINBOW ID, so passing it as a theme ID
     * selects the rainbow resources. Those are also what every method here returns for an
     * unrecognised ID.
     */
    public static final int DEFAULT = 0;
    public static final int DEFAULT_DAILY_AYAH_IMAGE_BACKGROUND = 10;

    //Theme ID constants
    private static final int RAINBOW = 0;
    /**
     * Theme IDs run without gaps from 0 to 10. They are private, so callers pass the plain
     * numbers, and slot 0 of each color array hands the number back unchanged. A new theme needs a
     * case in all five switches below; any switch that lacks it gives that theme rainbow resources
     * with no error.
     */
    private static final int HURRICANE = 1;
    private static final int BLUEBERRY = 2;
    private static final int ANTARCTICA = 3;
    private static final int POLAR_BEAR = 4;
    private static final int TROPICAL = 5;
    private static final int CROCODILE = 6;
    private static final int ICE_LIME = 7;
    private static final int BUTTERFLY = 8;
    private static final int ICE_CREAM = 9;
    private static final int DARK_NIGHT = 10;

    //Number of colors constants
    private static final int NUMBER_OF_MAIN_ACTIVITY_COLORS = 5;
    /**
     * Each length counts slot 0 for the theme ID: 5 is that slot plus four colors, 3 is that slot
     * plus two, and 8 is that slot plus seven. A getter's writes must match its length, because
     * one write too many throws ArrayIndexOutOfBoundsException and one too few leaves 0, a fully
     * transparent color, in the last slot.
     */
    private static final int NUMBER_OF_DAILY_AYAH_FRAGMENT_COLORS = 3;
    /**
     * Unlike the other two lengths this one is public, so code outside the class can size or loop
     * over the prayer times array.
     */
    public static final int NUMBER_OF_PRAYER_TIMES_LOCATION_COLORS = 8;

    /**
     * Resolves the theme's dhikr button selector as a Drawable, which needs a Context to load it.
     * getDhikrCounterWidgetDrawableInt holds the same mapping as bare resource IDs, so the two
     * switches must list the same themes and the same resources or the two forms will disagree.
     */
    public static Drawable getDhikrCounterWidgetDrawable(Context context,
                                                         int themeId) {
        // Each case returns directly, so no break is needed. An ID outside 0 to 10 drops out of
        // the switch to the return below.
        switch (themeId) {
            case RAINBOW:
                // ContextCompat.getDrawable is used because Context.getDrawable(int) only exists
                // from API 21; the compat call also covers older devices.
                return ContextCompat.getDrawable(
                        context, R.drawable.dhikr_button_rainbow_selector);
            case HURRICANE:
                return ContextCompat.getDrawable(
                        context, R.drawable.dhikr_button_hurricane_selector);
            case BLUEBERRY:
                return ContextCompat.getDrawable(
                        context, R.drawable.dhikr_button_blueberry_selector);
            case ANTARCTICA:
                return ContextCompat.getDrawable(
                        context, R.drawable.dhikr_button_antarctica_selector);
            case POLAR_BEAR:
                return ContextCompat.getDrawable(
                        context, R.drawable.dhikr_button_polar_bear_selector);
            case TROPICAL:
                return ContextCompat.getDrawable(
                        context, R.drawable.dhikr_button_tropical_selector);
            case CROCODILE:
                return ContextCompat.getDrawable(
                        context, R.drawable.dhikr_button_crocodile_selector);
            case ICE_LIME:
                return ContextCompat.getDrawable(
                        context, R.drawable.dhikr_button_ice_lime_selector);
            case BUTTERFLY:
                return ContextCompat.getDrawable(
                        context, R.drawable.dhikr_button_butterfly_selector);
            case ICE_CREAM:
                return ContextCompat.getDrawable(
                        context, R.drawable.dhikr_button_ice_cream_selector);
            // ID 10 is the highest listed, so 11 and above, as well as any negative ID, reach the
            // fallback.
            case DARK_NIGHT:
                return ContextCompat.getDrawable(
                        context, R.drawable.dhikr_button_dark_night_selector);
        }

        // For any unmatched ID, for example -1 or 11, the fallback is the rainbow selector, the
        // same result as ID 0.
        return ContextCompat.getDrawable(
                context, R.drawable.dhikr_button_rainbow_selector);
    }

    /**
     * Returns the drawable resource ID instead of a loaded Drawable, so it needs no Context and
     * suits any place that takes a resource ID. Its cases and fallback mirror
     * getDhikrCounterWidgetDrawable one for one.
     */
    public static int getDhikrCounterWidgetDrawableInt(int themeId) {
        switch (themeId) {
            case RAINBOW:
                return R.drawable.dhikr_button_rainbow_selector;
            case HURRICANE:
                return R.drawable.dhikr_button_hurricane_selector;
            case BLUEBERRY:
                return R.drawable.dhikr_button_blueberry_selector;
            case ANTARCTICA:
                return R.drawable.dhikr_button_antarctica_selector;
            case POLAR_BEAR:
                return R.drawable.dhikr_button_polar_bear_selector;
            case TROPICAL:
                return R.drawable.dhikr_button_tropical_selector;
            case CROCODILE:
                return R.drawable.dhikr_button_crocodile_selector;
            case ICE_LIME:
                return R.drawable.dhikr_button_ice_lime_selector;
            case BUTTERFLY:
                return R.drawable.dhikr_button_butterfly_selector;
            case ICE_CREAM:
                return R.drawable.dhikr_button_ice_cream_selector;
            case DARK_NIGHT:
                return R.drawable.dhikr_button_dark_night_selector;
        }

        // Uses the same rainbow fallback as the Drawable version, so both methods agree for
        // out-of-range IDs.
        return R.drawable.dhikr_button_rainbow_selector;
    }

    /**
     * Builds a five-slot array: the theme ID, then the toolbar, tab layout, selected tab indicator
     * and status bar colors. The counter i starts at 0, and each post-increment write moves it one
     * slot, so in every case the order of the four writes must match TOOLBAR through STATUS_BAR.
     */
    public static int[] getMainActivityColors(Context context, int themeId) {
        int i = 0;
        int[] mainActivityColors = new int[NUMBER_OF_MAIN_ACTIVITY_COLORS];
        // Stores the ID exactly as passed, even when no case matches it. For example, themeId 42
        // gives slot 0 = 42 with rainbow colors in slots 1 to 4, so slot 0 reports which ID was
        // asked for, not which palette was used.
        mainActivityColors[i++] = themeId; //THEME_ID = 0

        // After the ID write i is 1. Each case makes four more writes, which leaves i at 5, equal
        // to the array length.
        switch (themeId) {
            case RAINBOW:
                // ContextCompat.getColor resolves the resource to an ARGB int and also works below
                // API 23, where Context.getColor(int) does not exist.
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_toolbar); //TOOLBAR = 1
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_tab_layout); //TAB_LAYOUT = 2
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_tab_layout_selected_tab_indicator); //TAB_LAYOUT_SELECTED_TAB_INDICATOR = 3
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_status_bar); //STATUS_BAR = 4
                // Without this break, control would fall into the HURRICANE case with i already at
                // 5, and its first write would throw ArrayIndexOutOfBoundsException.
                break;
            // Every theme case uses the same four resource names as RAINBOW with the theme's own
            // prefix, so the cases differ only in that prefix.
            case HURRICANE:
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.hurricane_toolbar);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.hurricane_tab_layout);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.hurricane_tab_layout_selected_tab_indicator);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.hurricane_status_bar);
                break;
            case BLUEBERRY:
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.blueberry_toolbar);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.blueberry_tab_layout);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.blueberry_tab_layout_selected_tab_indicator);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.blueberry_status_bar);
                break;
            case ANTARCTICA:
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.antarctica_toolbar);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.antarctica_tab_layout);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.antarctica_tab_layout_selected_tab_indicator);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.antarctica_status_bar);
                break;
            case POLAR_BEAR:
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.polar_bear_toolbar);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.polar_bear_tab_layout);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.polar_bear_tab_layout_selected_tab_indicator);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.polar_bear_status_bar);
                break;
            case TROPICAL:
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.tropical_toolbar);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.tropical_tab_layout);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.tropical_tab_layout_selected_tab_indicator);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.tropical_status_bar);
                break;
            case CROCODILE:
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.crocodile_toolbar);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.crocodile_tab_layout);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.crocodile_tab_layout_selected_tab_indicator);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.crocodile_status_bar);
                break;
            case ICE_LIME:
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_lime_toolbar);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_lime_tab_layout);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_lime_tab_layout_selected_tab_indicator);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_lime_status_bar);
                break;
            case BUTTERFLY:
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.butterfly_toolbar);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.butterfly_tab_layout);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.butterfly_tab_layout_selected_tab_indicator);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.butterfly_status_bar);
                break;
            case ICE_CREAM:
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_cream_toolbar);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_cream_tab_layout);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_cream_tab_layout_selected_tab_indicator);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_cream_status_bar);
                break;
            case DARK_NIGHT:
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.dark_night_toolbar);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.dark_night_tab_layout);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.dark_night_tab_layout_selected_tab_indicator);
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.dark_night_status_bar);
                break;
            // Repeats the RAINBOW case, so an unrecognised ID still fills all four color slots
            // instead of leaving them at 0.
            default:
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_toolbar); //TOOLBAR = 1
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_tab_layout); //TAB_LAYOUT = 2
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_tab_layout_selected_tab_indicator); //TAB_LAYOUT_SELECTED_TAB_INDICATOR = 3
                mainActivityColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_status_bar); //STATUS_BAR = 4
                break;
        }

        // A new array is returned on every call, so a caller may change its entries without
        // affecting later calls.
        return mainActivityColors;
    }

    /**
     * Builds a three-slot array: the theme ID, the daily ayah color and, at
     * PROGRESS_WHEEL_DAILY_AYAH_BAR_COLOR, the same selected tab indicator color that the main
     * activity array holds at TAB_LAYOUT_SELECTED_TAB_INDICATOR.
     */
    public static int[] getDailyAyahFragmentColors(Context context, int themeId) {
        int i = 0;
        int[] dailyAyahFragmentColors = new int[NUMBER_OF_DAILY_AYAH_FRAGMENT_COLORS];
        // As in the main activity array, the ID is stored whether or not it matches a case, so
        // slot 0 may hold a value that the switch sends to the default case.
        dailyAyahFragmentColors[i++] = themeId; //THEME_ID = 0

        // Each case writes two colors, moving i from 1 to 3, the array length.
        switch (themeId) {
            case RAINBOW:
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_daily_ayah); //DAILY_AYAH = 1
                // The second color reuses the theme's tab indicator resource rather than a
                // separate daily ayah one. Changing that color resource therefore changes both the
                // main activity's tab indicator and this slot.
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_tab_layout_selected_tab_indicator); //PROGRESS_WHEEL_DAILY_AYAH_BAR_COLOR = 2
                break;
            case HURRICANE:
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.hurricane_daily_ayah);
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.hurricane_tab_layout_selected_tab_indicator);
                break;
            case BLUEBERRY:
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.blueberry_daily_ayah);
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.blueberry_tab_layout_selected_tab_indicator);
                break;
            case ANTARCTICA:
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.antarctica_daily_ayah);
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.antarctica_tab_layout_selected_tab_indicator);
                break;
            case POLAR_BEAR:
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.polar_bear_daily_ayah);
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.polar_bear_tab_layout_selected_tab_indicator);
                break;
            case TROPICAL:
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.tropical_daily_ayah);
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.tropical_tab_layout_selected_tab_indicator);
                break;
            case CROCODILE:
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.crocodile_daily_ayah);
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.crocodile_tab_layout_selected_tab_indicator);
                break;
            case ICE_LIME:
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_lime_daily_ayah);
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_lime_tab_layout_selected_tab_indicator);
                break;
            case BUTTERFLY:
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.butterfly_daily_ayah);
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.butterfly_tab_layout_selected_tab_indicator);
                break;
            case ICE_CREAM:
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_cream_daily_ayah);
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_cream_tab_layout_selected_tab_indicator);
                break;
            case DARK_NIGHT:
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.dark_night_daily_ayah);
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.dark_night_tab_layout_selected_tab_indicator);
                break;
            // Gives rainbow colors in the same two slots for any ID outside 0 to 10.
            default:
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_daily_ayah); //DAILY_AYAH = 1
                dailyAyahFragmentColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_tab_layout_selected_tab_indicator); //PROGRESS_WHEEL_DAILY_AYAH_BAR_COLOR = 2
                break;
        }

        return dailyAyahFragmentColors;
    }

    /**
     * Builds an eight-slot array: the theme ID, the date color, then one color for each time in
     * the order fajr, sunrise, dhuhr, asr, maghrib, isha. These positions match the index
     * constants DATE through ISHA.
     */
    public static int[] getPrayerTimesLocationColors(Context context, int themeId) {
        int i = 0;
        int[] prayerTimesLocationColors = new int[NUMBER_OF_PRAYER_TIMES_LOCATION_COLORS];
        // i moves to 1 here. The six post-increment writes in each case bring it to 7 before the
        // isha write.
        prayerTimesLocationColors[i++] = themeId; //THEME_ID = 0

        switch (themeId) {
            case RAINBOW:
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_date); //DATE = 1
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_fajr); //FAJR = 2
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_sunrise); //SUNRISE = 3
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_dhuhr); //DHUHR = 4
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_asr); //ASR = 5
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_maghrib); //MAGHRIB = 6
                // Writes at i without incrementing: i is 7 here, the last index, so the isha color
                // lands in slot 7. No later code reads i, so it is not advanced.
                prayerTimesLocationColors[i]   = ContextCompat.getColor(
                        context, R.color.rainbow_isha); //ISHA = 7
                break;
            case HURRICANE:
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.hurricane_date);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.hurricane_fajr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.hurricane_sunrise);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.hurricane_dhuhr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.hurricane_asr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.hurricane_maghrib);
                prayerTimesLocationColors[i]   = ContextCompat.getColor(
                        context, R.color.hurricane_isha);
                break;
            case BLUEBERRY:
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.blueberry_date);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.blueberry_fajr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.blueberry_sunrise);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.blueberry_dhuhr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.blueberry_asr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.blueberry_maghrib);
                prayerTimesLocationColors[i]   = ContextCompat.getColor(
                        context, R.color.blueberry_isha);
                break;
            case ANTARCTICA:
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.antarctica_date);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.antarctica_fajr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.antarctica_sunrise);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.antarctica_dhuhr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.antarctica_asr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.antarctica_maghrib);
                prayerTimesLocationColors[i]   = ContextCompat.getColor(
                        context, R.color.antarctica_isha);
                break;
            case POLAR_BEAR:
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.polar_bear_date);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.polar_bear_fajr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.polar_bear_sunrise);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.polar_bear_dhuhr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.polar_bear_asr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.polar_bear_maghrib);
                prayerTimesLocationColors[i]   = ContextCompat.getColor(
                        context, R.color.polar_bear_isha);
                break;
            case TROPICAL:
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.tropical_date);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.tropical_fajr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.tropical_sunrise);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.tropical_dhuhr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.tropical_asr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.tropical_maghrib);
                prayerTimesLocationColors[i]   = ContextCompat.getColor(
                        context, R.color.tropical_isha);
                break;
            case CROCODILE:
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.crocodile_date);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.crocodile_fajr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.crocodile_sunrise);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.crocodile_dhuhr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.crocodile_asr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.crocodile_maghrib);
                prayerTimesLocationColors[i]   = ContextCompat.getColor(
                        context, R.color.crocodile_isha);
                break;
            case ICE_LIME:
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_lime_date);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_lime_fajr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_lime_sunrise);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_lime_dhuhr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_lime_asr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_lime_maghrib);
                prayerTimesLocationColors[i]   = ContextCompat.getColor(
                        context, R.color.ice_lime_isha);
                break;
            case BUTTERFLY:
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.butterfly_date);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.butterfly_fajr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.butterfly_sunrise);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.butterfly_dhuhr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.butterfly_asr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.butterfly_maghrib);
                prayerTimesLocationColors[i]   = ContextCompat.getColor(
                        context, R.color.butterfly_isha);
                break;
            case ICE_CREAM:
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_cream_date);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_cream_fajr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_cream_sunrise);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_cream_dhuhr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_cream_asr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.ice_cream_maghrib);
                prayerTimesLocationColors[i]   = ContextCompat.getColor(
                        context, R.color.ice_cream_isha);
                break;
            case DARK_NIGHT:
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.dark_night_date);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.dark_night_fajr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.dark_night_sunrise);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.dark_night_dhuhr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.dark_night_asr);
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.dark_night_maghrib);
                prayerTimesLocationColors[i]   = ContextCompat.getColor(
                        context, R.color.dark_night_isha);
                break;
            // Fills the seven slots with rainbow colors for any unmatched ID, using the same write
            // pattern as the other cases, with the last write not advancing i.
            default:
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_date); //DATE = 1
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_fajr); //FAJR = 2
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_sunrise); //SUNRISE = 3
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_dhuhr); //DHUHR = 4
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_asr); //ASR = 5
                prayerTimesLocationColors[i++] = ContextCompat.getColor(
                        context, R.color.rainbow_maghrib); //MAGHRIB = 6
                prayerTimesLocationColors[i]   = ContextCompat.getColor(
                        context, R.color.rainbow_isha); //ISHA = 7
                break;
        }

        // The length of this array is exposed as NUMBER_OF_PRAYER_TIMES_LOCATION_COLORS, so
        // callers looping over it should start at index 1, since slot 0 is the theme ID rather
        // than a color.
        return prayerTimesLocationColors;
    }
}
