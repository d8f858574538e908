package evrovik.com.prayertimes.prayertimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import org.junit.Test;

/**
 * Times checked against an independent implementation of the same methods (rounded to the nearest
 * minute); a minute either way is allowed.
 */
public class PrayTimesTest {

    @Test
    public void matchesKnownTimesForTwoPlacesAndTwoMethods() {
        // Muslim World League, Istanbul, UTC+3: fajr, sunrise, dhuhr, asr, maghrib, isha.
        assertTimes(times(4, 0, 2024, Calendar.JUNE, 15, 41.0082, 28.9784, 3),
                "03:24", "05:31", "13:05", "17:06", "20:38", "22:36");
        assertTimes(times(4, 0, 2024, Calendar.DECEMBER, 21, 41.0082, 28.9784, 3),
                "06:46", "08:26", "13:02", "15:21", "17:39", "19:13");
        // Umm al-Qura, Makkah: isha 90 minutes after maghrib.
        assertTimes(times(6, 0, 2024, Calendar.JUNE, 15, 21.4225, 39.8262, 3),
                "04:10", "05:38", "12:21", "15:41", "19:04", "20:34");
    }

    @Test
    public void hanafiAsrComesWhenTheShadowIsTwiceTheLength() {
        List<String> hanafi = times(4, 1, 2024, Calendar.DECEMBER, 21, 41.0082, 28.9784, 3);
        assertEquals(minutes("15:58"), minutes(hanafi.get(3)), 1);
    }

    @Test
    public void givesTheSourceOfACountry() {
        assertEquals(0, PrayTimesUtil.getPrayerTimesSource("TR"));
        assertEquals(1, PrayTimesUtil.getPrayerTimesSource("EG"));
        assertEquals(2, PrayTimesUtil.getPrayerTimesSource("IR"));
        assertEquals(3, PrayTimesUtil.getPrayerTimesSource("US"));
        assertEquals(6, PrayTimesUtil.getPrayerTimesSource("SA"));
        assertEquals(7, PrayTimesUtil.getPrayerTimesSource("PK"));
        assertEquals(4, PrayTimesUtil.getPrayerTimesSource("DE"));
        assertEquals(4, PrayTimesUtil.getPrayerTimesSource("tr"));
    }

    @Test
    public void marksATimeTheSunNeverReaches() {
        // Svalbard in June: the sun never sets, so no isha by angle.
        List<String> times = times(4, 0, 2024, Calendar.JUNE, 21, 78.22, 15.65, 2);
        assertEquals("-----", times.get(6));
        assertTrue(times.get(2).matches("\\d\\d:\\d\\d"));
    }

    static List<String> times(int method, int asr, int year, int month, int day,
                              double latitude, double longitude, double timeZone) {
        PrayTimes prayTimes = new PrayTimes();
        prayTimes.setConfigurationCalcMethod(method);
        prayTimes.setConfigurationAsrJuristic(asr);
        prayTimes.setConfigurationAdjustHighLats(0);
        return prayTimes.getPrayerTimes(new GregorianCalendar(year, month, day), latitude, longitude, timeZone);
    }

    static int minutes(String time) {
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
    }

    private static void assertTimes(List<String> actual, String... expected) {
        assertEquals(7, actual.size());
        // The list also holds sunset (index 4), which is maghrib for these methods.
        int[] indexes = {0, 1, 2, 3, 5, 6};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(actual.toString(), minutes(expected[i]), minutes(actual.get(indexes[i])), 1);
        }
    }
}
