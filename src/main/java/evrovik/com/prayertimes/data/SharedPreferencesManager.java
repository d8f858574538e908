/*
 * Reads and writes the app's persisted state and user settings through two SharedPreferences
 * stores. A private named file holds app state such as the location list, daily ayah, favourites,
 * last page and last position, while the default store is read by fixed string keys for settings.
 * Lists, maps and objects are saved as Gson JSON strings; each load falls back to an empty result
 * when nothing is stored, and on a parse error first reports an Error/Load event through
 * MyTracker. Index getters reset stored values that lie past the current list size, and the
 * per-prayer getters and setters map positions 0, 1, 2, 3, 5 and 6 onto one key each.
 */
package evrovik.com.prayertimes.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;

import com.annimon.stream.Optional;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import evrovik.com.prayertimes.PrayerTimesApplication;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.dailyayah.DailyAyah;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;
import evrovik.com.prayertimes.util.LanguageUtil;

import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_LOAD;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.CATEGORY_ERROR;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_DAILY_AYAH;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_DAILY_AYAH_FAV_LIST;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_PRAYER_TIMES_LIST;
import static evrovik.com.prayertimes.data.Constants.DEFAULT_PRE_MINS_20;
import static evrovik.com.prayertimes.data.Constants.DEFAULT_PRE_MINS_30;
import static evrovik.com.prayertimes.data.Constants.DEFAULT_PRE_MINS_45;
import static evrovik.com.prayertimes.data.Constants.NO_STORED_LOCATION_ID;

/**
 * Shared Preference Manager
 */

public class SharedPreferencesManager {

    /**
     * Name of the private file that holds app state; changing it would leave earlier saved data
     * unread.
     */
    private static final String PREF_NAME = "sharedPrefsKeyFileNameT1";

    private static final String KEY_VERSION_CODE = "versionCode";

    private static final String KEY_LAST_OPEN_VIEW_PAGE = "sharedPrefskeyLastOpenViewPage";

    private static final String KEY_PRAYER_TIMES_LOCATION_LIST = "sharedPrefsKeyPrayerTimesList";

    private static final String KEY_DAILY_AYAH = "dailyAyah";

    private static final String KEY_DAILY_AYAH_FAV_LIST = "dailyAyahFavList";

    private static final String KEY_LAST_LOCATION_ID = "lastLocationId";

    private static final String KEY_LAST_LAT_LNG = "lastLatLng";

    /**
     * Fallback used by both getAyahTranslationOption and getQuranTranslationOption when their key
     * is unset.
     */
    private static final String DEFAULT_QURAN_TRANSLATION_OPTION = "en.hilali";

    private final SharedPreferences sharedPreferences;

    private final SharedPreferences defaultSharedPreferences;

    /**
     * Language values from a resource array; LanguageUtil picks the fallback language for the
     * language getters from them.
     */
    private final String[] availableLanguageList;

    private final Gson gson;

    /**
     * Used only to report JSON parse failures in the three load methods.
     */
    private final MyTracker myTracker;

    /**
     * The application context must be a PrayerTimesApplication, since the tracker comes from it;
     * the language array is read once here and kept.
     */
    public SharedPreferencesManager(Context c) {
        final Resources resources = c.getResources();

        availableLanguageList = resources.getStringArray(R.array.pref_application_language_list_values);

        sharedPreferences = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);

        myTracker = ((PrayerTimesApplication) c.getApplicationContext()).getDefaultTracker();

        gson = new Gson();
    }

    /**
     * Returns the saved locations, or a new empty list when the key is unset or its JSON fails to
     * parse; the bad JSON stays stored until the next save overwrites it.
     */
    public ArrayList<PrayerTimesLocation> loadPrayerTimesLocationList() {
        final String json = sharedPreferences.getString(KEY_PRAYER_TIMES_LOCATION_LIST, "");

        ArrayList<PrayerTimesLocation> prayerTimesList;

        if (json.isEmpty()) {
            prayerTimesList = new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // PrayerTimesLocation objects rather than generic maps.
            final Type type = new TypeToken<ArrayList<PrayerTimesLocation>>() {}.getType();

            try {
                prayerTimesList = gson.fromJson(json, type);
            } catch (JsonSyntaxException e) {
                // Reports the failure as category Error, action Load and the location-list label,
                // then carries on with an empty list instead of throwing.
                myTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(CATEGORY_ERROR)
                        .setAction(ACTION_LOAD)
                        .setLabel(LABEL_PRAYER_TIMES_LIST)
                        .build());

                prayerTimesList = new ArrayList<>();
            }
        }

        return prayerTimesList;

    }

    /**
     * Overwrites the whole stored list with its JSON form; apply writes in the background and
     * returns at once, while a read straight after already sees the new value in memory.
     */
    public void savePrayerTimesList(ArrayList<PrayerTimesLocation> prayerTimesLocationList) {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        final String json = gson.toJson(prayerTimesLocationList);

        editor.putString(KEY_PRAYER_TIMES_LOCATION_LIST, json);

        editor.apply();
    }

    /**
     * Wraps the stored daily ayah in an Optional, empty when nothing is saved or the JSON fails to
     * parse.
     */
    public Optional<DailyAyah> getDailyAyah() {
        final String json = sharedPreferences.getString(KEY_DAILY_AYAH, "");

        Optional<DailyAyah> dailyAyahOptional;

        if (json.isEmpty()) {
            dailyAyahOptional = Optional.empty();
        } else {
            try {
                final DailyAyah dailyAyah = gson.fromJson(json, DailyAyah.class);

                dailyAyahOptional = Optional.of(dailyAyah);

            } catch (JsonSyntaxException e) {
                myTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(CATEGORY_ERROR)
                        .setAction(ACTION_LOAD)
                        .setLabel(LABEL_DAILY_AYAH)
                        .build());

                dailyAyahOptional = Optional.empty();
            }
        }

        return dailyAyahOptional;
    }

    /**
     * Replaces the saved daily ayah; any translation set on it is saved too, since it is part of
     * the JSON.
     */
    public void saveDailyAyah(DailyAyah dailyAyah) {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        final String json = gson.toJson(dailyAyah);

        editor.putString(KEY_DAILY_AYAH, json);

        editor.apply();
    }

    /**
     * Restores favourites in their saved order, because a LinkedHashMap keeps insertion order; an
     * unset key gives an empty map, and bad JSON gives one after an Error event.
     */
    public LinkedHashMap<Integer, DailyAyah> loadDailyAyahFavMap() {
        final String json = sharedPreferences.getString(KEY_DAILY_AYAH_FAV_LIST, "");

        LinkedHashMap<Integer, DailyAyah> dailyAyahFavList;

        if (json.isEmpty()) {
            dailyAyahFavList = new LinkedHashMap<>();
        } else {
            // Gson writes Integer map keys as JSON strings, and this TypeToken lets it turn them
            // back into Integer keys on load.
            final Type type = new TypeToken<LinkedHashMap<Integer, DailyAyah>>() {}.getType();

            try {
                dailyAyahFavList = gson.fromJson(json, type);
            } catch (JsonSyntaxException e) {
                myTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(CATEGORY_ERROR)
                        .setAction(ACTION_LOAD)
                        .setLabel(LABEL_DAILY_AYAH_FAV_LIST)
                        .build());

                dailyAyahFavList = new LinkedHashMap<>();
            }
        }

        return dailyAyahFavList;
    }

    /**
     * Saves the whole map, replacing the previous one; entry order is kept in the JSON.
     */
    public void saveDailyAyahFavMap(LinkedHashMap<Integer, DailyAyah> dailyAyahFavMap) {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        final String json = gson.toJson(dailyAyahFavMap);

        editor.putString(KEY_DAILY_AYAH_FAV_LIST, json);

        editor.apply();
    }

    /**
     * Returns 0 when no version has been recorded, which is below the value setVersionCodeLatest
     * writes.
     */
    public int getVersionCode() {
        return sharedPreferences.getInt(KEY_VERSION_CODE, 0);
    }

    /**
     * Writes the fixed number 498; until this runs, getVersionCode returns 0.
     */
    public void setVersionCodeLatest() {
        sharedPreferences.edit().putInt(KEY_VERSION_CODE, 498).apply();
    }

    /**
     * Falls back to page 0 when the saved page is past the end of the list: saved 3 with 3
     * locations gives 0, and with an empty list any saved page gives 0.
     */
    public int getLastOpenViewPage(int prayerTimesLocationListSize) {
        int lastOpenViewPage = sharedPreferences.getInt(KEY_LAST_OPEN_VIEW_PAGE, 0);

        if (lastOpenViewPage >= prayerTimesLocationListSize) {
            lastOpenViewPage = 0;
        }

        return lastOpenViewPage;

    }

    public void setLastOpenViewPage(int lastOpenViewPage) {
        sharedPreferences.edit().putInt(KEY_LAST_OPEN_VIEW_PAGE, lastOpenViewPage).apply();
    }

    // Default Preferences
    public String getApplicationLanguage() {
        // Falls back to the language LanguageUtil picks from the resource list when the user has
        // chosen none.
        return defaultSharedPreferences.getString("application_language_list", LanguageUtil.getAvailableDefaultLanguage(availableLanguageList));
    }

    public void setApplicationLanguage(String languageArrayValue) {
        defaultSharedPreferences.edit().putString("application_language_list", languageArrayValue).apply();
    }

    /**
     * Reads the same key with the same fallback as getQuranTranslationOption, so both always
     * return the same value.
     */
    public String getAyahTranslationOption() {
        return defaultSharedPreferences.getString("quran_translation_language_option_list", DEFAULT_QURAN_TRANSLATION_OPTION);
    }

    public String getNotificationSound() {
        // When no sound is saved, returns the system default notification sound URI as a string.
        return defaultSharedPreferences.getString("notification_sound_all", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
    }

    public void setNotificationSound(String notificationSound) {
        defaultSharedPreferences.edit().putString("notification_sound_all", notificationSound).apply();
    }

    public boolean getAreNotificationsEnabled() {
        // Notifications stay off until enabled; the pre-notification flag below is a separate key
        // that also defaults to off.
        return defaultSharedPreferences.getBoolean("notification_show_all", false);
    }

    public void setAreNotificationsEnabled(boolean areNotificationsOn) {
        // Writing false here leaves the per-prayer flags read by getNotificationAtActive
        // unchanged, since they use other keys.
        defaultSharedPreferences.edit().putBoolean("notification_show_all", areNotificationsOn).apply();
    }

    public boolean getArePreNotificationsEnabled() {
        return defaultSharedPreferences.getBoolean("notification_show_all_pre", false);
    }

    public void setArePreNotificationsEnabled(boolean itemChecked) {
        defaultSharedPreferences.edit().putBoolean("notification_show_all_pre", itemChecked).apply();
    }

    /**
     * Returns NO_STORED_LOCATION_ID, -1, until an id has been saved.
     */
    public int getLastLocationId() {
        return sharedPreferences.getInt(KEY_LAST_LOCATION_ID, NO_STORED_LOCATION_ID);
    }

    public void setLastLocationId(int lastLocationId) {
        sharedPreferences.edit().putInt(KEY_LAST_LOCATION_ID, lastLocationId).apply();
    }

    /**
     * Gson returns null for the empty default, so callers get null when no position has been
     * saved.
     */
    public LatLng getLastLatLng() {
        final String json = sharedPreferences.getString(KEY_LAST_LAT_LNG, "");

        return gson.fromJson(json, LatLng.class);
    }

    public void setLastLatLng(LatLng latLng) {
        sharedPreferences.edit().putString(KEY_LAST_LAT_LNG, gson.toJson(latLng)).apply();
    }

    /**
     * Uses the same language fallback as getApplicationLanguage but its own key, so the two can
     * differ.
     */
    public String getQuranTranslationLanguage() {
        return defaultSharedPreferences.getString("quran_translation_language_list", LanguageUtil.getAvailableDefaultLanguage(availableLanguageList));
    }

    public void setQuranTranslationLanguage(String quranTranslationsValue) {
        defaultSharedPreferences.edit().putString("quran_translation_language_list", quranTranslationsValue).apply();
    }

    public String getQuranTranslationOption() {
        return defaultSharedPreferences.getString("quran_translation_language_option_list", DEFAULT_QURAN_TRANSLATION_OPTION);
    }

    public void setQuranTranslationOption(String quranTranslationOption) {
        defaultSharedPreferences.edit().putString("quran_translation_language_option_list", quranTranslationOption).apply();
    }

    /**
     * Stored as a string, matching the parse in getNotificationLocationIndex.
     */
    public void setNotificationLocationIndex(String locationIndex) {
        defaultSharedPreferences.edit().putString("notification_show_all_select_location", locationIndex).apply();
    }

    /**
     * The index is kept as a string, so it is parsed here; for example, a stored "4" with 3
     * locations gives 0.
     */
    public int getNotificationLocationIndex(int size) {
        // if size is smaller than the index return 0;
        int locationIndex = Integer.parseInt(defaultSharedPreferences.getString("notification_show_all_select_location", "0"));

        if (locationIndex >= size) {
            locationIndex = 0;
        }

        return locationIndex;
    }

    /**
     * Position 4 and any value outside 0 to 6 have no key and get 45 minutes; the listed positions
     * default to 30, 45 or 20 when unset, so an unset position 1 gives 20.
     */
    public int getNotificationPreMins(int position) {
        int notificationPreMins;

        switch (position) {
            case 0:     // FAJR
                notificationPreMins = defaultSharedPreferences.getInt("notification_pre_mins_fajr", DEFAULT_PRE_MINS_30);
                break;
            case 2:     // DHUHR
                notificationPreMins = defaultSharedPreferences.getInt("notification_pre_mins_dhuhr", DEFAULT_PRE_MINS_45);
                break;
            case 3:     // ASR
                notificationPreMins = defaultSharedPreferences.getInt("notification_pre_mins_asr", DEFAULT_PRE_MINS_45);
                break;
            case 5:     // MAGHRIB
                notificationPreMins = defaultSharedPreferences.getInt("notification_pre_mins_maghrib", DEFAULT_PRE_MINS_45);
                break;
            case 6:     // ISHA
                notificationPreMins = defaultSharedPreferences.getInt("notification_pre_mins_isha", DEFAULT_PRE_MINS_30);
                break;
            case 1:     // SUNRISE
                notificationPreMins = defaultSharedPreferences.getInt("notification_pre_mins_sunrise", DEFAULT_PRE_MINS_20);
                break;
            default:
                notificationPreMins = DEFAULT_PRE_MINS_45;
                break;
        }

        return notificationPreMins;
    }

    /**
     * Positions without a case, such as 4, are ignored and nothing is written.
     */
    public void setNotificationPreMins(int position, int preMin) {
        switch (position) {
            case 0:     // FAJR
                defaultSharedPreferences.edit().putInt("notification_pre_mins_fajr", preMin).apply();
                break;
            case 2:     // DHUHR
                defaultSharedPreferences.edit().putInt("notification_pre_mins_dhuhr", preMin).apply();
                break;
            case 3:     // ASR
                defaultSharedPreferences.edit().putInt("notification_pre_mins_asr", preMin).apply();
                break;
            case 5:     // MAGHRIB
                defaultSharedPreferences.edit().putInt("notification_pre_mins_maghrib", preMin).apply();
                break;
            case 6:     // ISHA
                defaultSharedPreferences.edit().putInt("notification_pre_mins_isha", preMin).apply();
                break;
            case 1:     // SUNRISE
                defaultSharedPreferences.edit().putInt("notification_pre_mins_sunrise", preMin).apply();
                break;
        }
    }

    /**
     * Each listed position defaults to on when unset, and unlisted positions such as 4 always
     * report on.
     */
    public boolean getNotificationAtActive(int position) {
        final boolean isNotificationAtActive;

        switch (position) {
            case 0:     // FAJR
                isNotificationAtActive = defaultSharedPreferences.getBoolean("notification_fajr", true);
                break;
            case 2:     // DHUHR
                isNotificationAtActive = defaultSharedPreferences.getBoolean("notification_dhuhr", true);
                break;
            case 3:     // ASR
                isNotificationAtActive = defaultSharedPreferences.getBoolean("notification_asr", true);
                break;
            case 5:     // MAGHRIB
                isNotificationAtActive = defaultSharedPreferences.getBoolean("notification_maghrib", true);
                break;
            case 6:     // ISHA
                isNotificationAtActive = defaultSharedPreferences.getBoolean("notification_isha", true);
                break;
            case 1:     // SUNRISE
                isNotificationAtActive = defaultSharedPreferences.getBoolean("notification_sunrise", true);
                break;
            default:
                isNotificationAtActive = true;
                break;
        }

        return isNotificationAtActive;
    }

    /**
     * As in setNotificationPreMins, unlisted positions write nothing.
     */
    public void setNotificationAtActive(int position, boolean isActive) {
        switch (position) {
            case 0:     // FAJR
                defaultSharedPreferences.edit().putBoolean("notification_fajr", isActive).apply();
                break;
            case 2:     // DHUHR
                defaultSharedPreferences.edit().putBoolean("notification_dhuhr", isActive).apply();
                break;
            case 3:     // ASR
                defaultSharedPreferences.edit().putBoolean("notification_asr", isActive).apply();
                break;
            case 5:     // MAGHRIB
                defaultSharedPreferences.edit().putBoolean("notification_maghrib", isActive).apply();
                break;
            case 6:     // ISHA
                defaultSharedPreferences.edit().putBoolean("notification_isha", isActive).apply();
                break;
            case 1:     // SUNRISE
                defaultSharedPreferences.edit().putBoolean("notification_sunrise", isActive).apply();
                break;
        }
    }

    /**
     * Same JSON write as savePrayerTimesList, but with commit, which writes to disk on the calling
     * thread before it returns.
     */
    public void savePrayerTimesListCommit(ArrayList<PrayerTimesLocation> prayerTimesLocationList) {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        final String json = gson.toJson(prayerTimesLocationList);

        editor.putString(KEY_PRAYER_TIMES_LOCATION_LIST, json);

        editor.commit();
    }
}
