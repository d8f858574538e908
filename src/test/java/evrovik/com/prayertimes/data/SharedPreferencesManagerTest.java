/*
 * Checks two fallbacks of SharedPreferencesManager under Robolectric. Stored values that cannot be
 * parsed read back as empty or absent. A stored notification location index that does not fit the
 * list size yields 0.
 */
package evrovik.com.prayertimes.data;

import static evrovik.com.prayertimes.TestSupport.context;
import static evrovik.com.prayertimes.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesManagerTest {

    @Test
    public void unparsableStoredJsonLoadsAsNothingStored() {
        // Writes raw strings straight into the manager's file under its keys, bypassing its
        // setters: a non-list, a list where a map is expected, and an ayah whose timestamp is a
        // word.
        context().getSharedPreferences("sharedPrefsKeyFileNameT1", Context.MODE_PRIVATE).edit()
                .putString("sharedPrefsKeyPrayerTimesList", "not a list")
                .putString("dailyAyahFavList", "[1]")
                .putString("dailyAyah", "{\"timestamp\":\"today\"}")
                .commit();
        assertTrue(prefs().loadPrayerTimesLocationList().isEmpty());
        assertTrue(prefs().loadDailyAyahFavMap().isEmpty());
        assertFalse(prefs().getDailyAyah().isPresent());
    }

    @Test
    public void notificationLocationIndexPastTheListFallsBackToTheFirst() {
        // The index is stored as the string "2". It is past the end of a two-item list, so 0 comes
        // back; with three items it is valid and returned as is.
        prefs().setNotificationLocationIndex("2");
        assertEquals(0, prefs().getNotificationLocationIndex(2));
        assertEquals(2, prefs().getNotificationLocationIndex(3));
    }
}
