/*
 * Checks the migration of stored data. Each call writes a version code and a location list in an
 * older JSON shape into the preferences file, runs UpdateManager.update, and reads the list back
 * in the current shape, with the version code at 498. The first test covers version 0, where ids,
 * names and theme colours are derived. The second covers versions 15, 16 and 19, whose colour
 * fields differ, and counts the notifications posted across the three runs.
 */
package evrovik.com.prayertimes.update;

import static evrovik.com.prayertimes.TestSupport.context;
import static evrovik.com.prayertimes.TestSupport.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;
import evrovik.com.prayertimes.themes.ThemeManager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void newInstallOfTheFirstFormatGetsIdsNamesPositionsAndThemeColorsWithoutANotice() {
        // Version 0 entries have only a name and a coordinate object with m-prefixed degree
        // fields. Ids are given by position, 0 to 3.
        List<PrayerTimesLocation> list = update(0, "[{'locationName':'Fatih, Istanbul',"
                + "'location':{'mLatitudeDegrees':41.0,'mLongitudeDegrees':29.0}},"
                + "{'locationName':'Kaaba, Makkah','location':{'mLatitudeDegrees':21.4,'mLongitudeDegrees':39.8}},"
                + "{'locationName':'Medina','location':{}},{'locationName':'','location':{}}]");
        // A version 0 entry has no theme, so the colour set of theme 0 is expected.
        int[] rainbow = ThemeManager.getPrayerTimesLocationColors(context(), 0);
        assertMigrated(list.get(0), 0, 41.0, 29.0, rainbow);
        assertMigrated(list.get(1), 1, 21.4, 39.8, rainbow);
        // "Fatih, Istanbul" becomes "Istanbul", while "Medina" and the empty name stay as they
        // are.
        assertEquals("Istanbul", list.get(0).getLocationName());
        assertEquals("Medina", list.get(2).getLocationName());
        assertEquals("", list.get(3).getLocationName());
        // The last id is 3, the highest id given to the four entries.
        assertEquals(3, prefs().getLastLocationId());
        // A version 0 run posts no notification.
        assertEquals(0, notices());
    }

    @Test
    public void eachLaterFormatEndsInTheCurrentOneAndUpdatesFromUpTo491GetTheBrokenWidgetNotice() {
        // Version 15 has a locationId and a themeId but no colours, so the colours come from theme
        // 3's set.
        assertMigrated(update(15, "[{'locationId':4,'themeId':3,"
                        + "'location':{'mLatitudeDegrees':41.0,'mLongitudeDegrees':29.0}}]").get(0),
                4, 41.0, 29.0, ThemeManager.getPrayerTimesLocationColors(context(), 3));
        // Theme id 3 and then the seven colours 11 to 17, in the order assertMigrated reads them.
        int[] colors = {3, 11, 12, 13, 14, 15, 16, 17};
        // Version 16 nests the colours in a theme object with cardView names. They move to the
        // flat fields, with shurooq going to the sunrise field.
        assertMigrated(update(16, "[{'locationId':4,'latLng':{'latitude':41.0,"
                        + "'longitude':29.0},'theme':{'themeId':3,'cardViewDateColor':11,'cardViewFajrTimeColor':12,"
                        + "'cardViewShurooqTimeColor':13,'cardViewDhuhrTimeColor':14,'cardViewAsrTimeColor':15,"
                        + "'cardViewMaghribTimeColor':16,'cardViewIshaTimeColor':17}}]").get(0),
                4, 41.0, 29.0, colors);
        // Version 19 already has flat BackgroundColor fields, and their values must pass through
        // unchanged.
        assertMigrated(update(19, "[{'locationId':4,'latLng':{'latitude':41.0,"
                        + "'longitude':29.0},'themeId':3,'dateBackgroundColor':11,'fajrTimeBackgroundColor':12,"
                        + "'shurooqTimeBackgroundColor':13,'dhuhrTimeBackgroundColor':14,'asrTimeBackgroundColor':15,"
                        + "'maghribTimeBackgroundColor':16,'ishaTimeBackgroundColor':17}]").get(0),
                4, 41.0, 29.0, colors);
        // The notification manager keeps its count across all three runs, so this means one
        // notification in total.
        assertEquals(1, notices());
    }

    /** Stores the list (written with ' for ") as that version left it and runs the update. */
    private static List<PrayerTimesLocation> update(int versionCode, String json) {
        // Writes directly to the preferences file under its raw keys, bypassing the prefs wrapper.
        // commit writes synchronously, so update reads these values.
        context().getSharedPreferences("sharedPrefsKeyFileNameT1", Context.MODE_PRIVATE).edit()
                .putInt("versionCode", versionCode)
                .putString("sharedPrefsKeyPrayerTimesList", json.replace('\'', '"')).commit();
        UpdateManager.update(context(), prefs());
        assertEquals(498, prefs().getVersionCode());
        return prefs().loadPrayerTimesLocationList();
    }

    /**
     * Compares the id and both coordinates to within 1e-9. It then compares the theme id and seven
     * background colours as one array, ordered date, fajr, sunrise, dhuhr, asr, maghrib, isha.
     */
    private static void assertMigrated(PrayerTimesLocation location, int id, double latitude, double longitude,
                                       int[] colors) {
        assertEquals(id, location.getLocationId());
        assertEquals(latitude, location.getLatLng().latitude, 1e-9);
        assertEquals(longitude, location.getLatLng().longitude, 1e-9);
        assertArrayEquals(colors, new int[]{location.getThemeId(), location.getDateBackgroundColor(),
                location.getFajrTimeBackgroundColor(), location.getSunriseTimeBackgroundColor(),
                location.getDhuhrTimeBackgroundColor(), location.getAsrTimeBackgroundColor(),
                location.getMaghribTimeBackgroundColor(), location.getIshaTimeBackgroundColor()});
    }

    /**
     * Number of notifications currently held by the shadow notification manager.
     */
    private static int notices() {
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }
}
