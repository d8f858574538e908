/*
 * Robolectric tests of PrayerTimesLocation. Each test builds a place through TestSupport, runs
 * calculateTodayPrayerTimes and, where the countdown matters, calculateForNextPrayer, then checks
 * the formatted times, the next prayer's id, the milliseconds left and the share of the current
 * interval already gone. Every test here calls calculateForNextPrayer only after
 * calculateTodayPrayerTimes. The JVM default time zone is restored after each test because one
 * test changes it.
 */
package evrovik.com.prayertimes.prayertimes;

import static evrovik.com.prayertimes.TestSupport.istanbul;
import static evrovik.com.prayertimes.TestSupport.location;
import static evrovik.com.prayertimes.TestSupport.placeWhereNowIs;
import static evrovik.com.prayertimes.TestSupport.placeWhoseClockReads;
import static evrovik.com.prayertimes.prayertimes.PrayTimesTest.minutes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import com.google.android.gms.maps.model.LatLng;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimesLocationTest {

    /**
     * Captured when JUnit builds the test instance, before any test body has changed the default
     * zone.
     */
    private final TimeZone defaultTimeZone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        // Without this, the zone set in aPlaceInAnotherZoneCountsDownByItsOwnClock would carry
        // into whichever tests run after it in the same JVM.
        TimeZone.setDefault(defaultTimeZone);
    }

    @Test
    public void beforeFajrCountsDownToFajrFromYesterdaysIsha() {
        // The place's clock reads 02:00 (2 * 60 minutes), before fajr, so the current period is
        // still the previous night's isha.
        PrayerTimesLocation location = placeWhereNowIs(1, 2 * 60);
        location.calculateTodayPrayerTimes();
        location.calculateForNextPrayer();

        // Every one of the six strings must be zero-padded HH:mm, so none is the "-----" mark
        // PrayTimes gives for a time the sun never reaches.
        for (String time : new String[]{location.getFajrTimeString(), location.getSunriseTimeString(),
                location.getDhuhrTimeString(), location.getAsrTimeString(), location.getMaghribTimeString(),
                location.getIshaTimeString()}) {
            assertTrue(time, time.matches("\\d\\d:\\d\\d"));
        }
        // Ids follow the day's order, as the other tests show: 0 fajr, 2 dhuhr, 3 asr.
        assertEquals(0, location.getNextPrayerId());
        assertEquals(location.getIshaTimeString(), location.getNowPrayerTimeString());
        assertEquals(location.getFajrTimeString(), location.getNextPrayerTimeString());
        long left = location.getNextPrayerMillisLeftOrPre();
        assertTrue(left > 0 && left < TimeUnit.HOURS.toMillis(4));
        // The left-time text is hours, minutes and seconds, two digits each; e.g. 5,025,000 ms
        // gives 5025000 / 3600000 = 1, 83 % 60 = 23 and 5025 % 60 = 45, so "01:23:45".
        assertEquals(String.format(Locale.getDefault(), "%02d:%02d:%02d", left / 3600000, left / 60000 % 60,
                left / 1000 % 60), location.getNextPrayerTimeLeft());
        // The interval runs from isha to fajr, and at 02:00 more than half of it, but not all, is
        // expected to have passed.
        assertTrue(location.getCompletedTillNextPrayer() > 0.5f && location.getCompletedTillNextPrayer() < 1f);
    }

    @Test
    public void afterIshaTheNextPrayerIsTomorrowsFajr() {
        // At 22:00 isha has passed, so the countdown must wrap to fajr of the next day.
        PrayerTimesLocation location = placeWhereNowIs(1, 22 * 60);
        location.calculateTodayPrayerTimes();
        location.calculateForNextPrayer();

        assertEquals(0, location.getNextPrayerId());
        assertEquals(location.getIshaTimeString(), location.getNowPrayerTimeString());
        long left = location.getNextPrayerMillisLeftOrPre();
        // Only a fajr on the next day is five to eight hours away from 22:00.
        assertTrue(left > TimeUnit.HOURS.toMillis(5) && left < TimeUnit.HOURS.toMillis(8));
        assertTrue(location.getCompletedTillNextPrayer() < 0.5f);
    }

    @Test
    public void aPlaceInAnotherZoneCountsDownByItsOwnClock() {
        // The phone zone is set six hours behind the place's raw offset, so a countdown taken from
        // the phone's wall clock would be off by six hours.
        PrayerTimesLocation location = placeWhoseClockReads(1, 13 * 60);
        int placeOffset = TimeZone.getTimeZone(location.getTimeZone()).getRawOffset();
        TimeZone.setDefault(new SimpleTimeZone(placeOffset - (int) TimeUnit.HOURS.toMillis(6), "Phone"));
        location.calculateTodayPrayerTimes();
        location.calculateForNextPrayer();

        assertEquals(3, location.getNextPrayerId());
        // The minutes left must equal asr minus 13:00 in the place's own time, within a minute;
        // e.g. asr at 16:10 gives 970 - 780 = 190.
        assertEquals(minutes(location.getAsrTimeString()) - 13 * 60,
                location.getNextPrayerMillisLeftOrPre() / 60000.0, 1.0);
    }

    @Test
    public void aPrayerWithoutPreMinutesLeavesTheNextPrayersPreAlarmOn() {
        // At 11:00 dhuhr is next; only asr gets 20 pre-minutes, so dhuhr has no pre alarm.
        PrayerTimesLocation location = placeWhereNowIs(1, 11 * 60);
        location.setNotificationPreMinsAsr(20);
        location.setShouldShowNotificationsForPre(true);
        location.calculateTodayPrayerTimes();
        location.calculateForNextPrayer();
        assertEquals(2, location.getNextPrayerId());
        assertFalse(location.isNotificationForPre());

        // The chain carries the same state on; two hours later the place's clock reads 13:00.
        PrayerTimesLocation afternoon = placeWhereNowIs(1, 13 * 60);
        // The same object is moved to the 13:00 place rather than rebuilt, so its pre-minute
        // settings and flags carry over.
        location.setLatLng(afternoon.getLatLng());
        location.setTimeZone(afternoon.getTimeZone());
        location.calculateTodayPrayerTimes();
        location.calculateForNextPrayer();
        assertEquals(3, location.getNextPrayerId());
        // With asr next, its 20 pre-minutes turn the pre alarm on, and the millis left count to
        // the pre point; e.g. asr at 16:10 gives 190 - 20 - 0.083 ≈ 169.9 minutes.
        assertTrue(location.isNotificationForPre());
        // The pre point lies 5 s before the pre-minutes; the clock is somewhere in 13:00.
        assertEquals(minutes(location.getAsrTimeString()) - 13 * 60 - 20 - 5 / 60.0,
                location.getNextPrayerMillisLeftOrPre() / 60000.0, 1.0);
    }

    @Test
    public void twelveHourTimesDropTwelveHoursFromTheAfternoon() {
        // Asr is first taken in 24-hour form to compare with the 12-hour string.
        PrayerTimesLocation location = istanbul(1);
        location.calculateTodayPrayerTimes();
        String asr24 = location.getAsrTimeString();
        location.setIs12H(true);
        location.calculateTodayPrayerTimes();

        // An afternoon asr loses exactly 720 minutes; e.g. 16:05 (965) becomes 04:05 (245).
        assertEquals(minutes(asr24) - 12 * 60, minutes(location.getAsrTimeString()));

        // West of its zone's meridian by half an hour, the place has its dhuhr between 12:00 and 13:00.
        PrayerTimesLocation westOfMeridian = placeWhoseClockReads(2, 14 * 60);
        // Latitude is set to the equator and longitude moved 7.5 degrees west; at 15 degrees per
        // hour of the sun's motion, that is half an hour.
        westOfMeridian.setLatLng(new LatLng(0, westOfMeridian.getLatLng().longitude - 7.5));
        westOfMeridian.setIs12H(true);
        westOfMeridian.calculateTodayPrayerTimes();
        westOfMeridian.calculateForNextPrayer();
        // A time between 12:00 and 12:59 must keep its 12 and not become 00.
        assertTrue(westOfMeridian.getDhuhrTimeString().startsWith("12:"));
        // At 14:00 this place is expected to still be in dhuhr, so the 12-hour string is also what
        // the current-prayer field shows.
        assertEquals(westOfMeridian.getDhuhrTimeString(), westOfMeridian.getNowPrayerTimeString());
    }

    @Test
    public void turkeysSourceAddsItsOffsetsAndTurkishAddressesUseUtcPlusThree() {
        PrayerTimesLocation diyanet = istanbul(1);
        // Same coordinates and zone; its last argument, 4, is the method number that PrayTimesTest
        // uses for the Muslim World League.
        PrayerTimesLocation worldLeague = location(2, "Istanbul", 41.0082, 28.9784, "Europe/Istanbul", 4);
        diyanet.calculateTodayPrayerTimes();
        worldLeague.calculateTodayPrayerTimes();
        // Diyanet and the Muslim World League share their angles; only the offsets differ.
        assertEquals(0, minutes(diyanet.getFajrTimeString()) - minutes(worldLeague.getFajrTimeString()));
        assertEquals(-7, minutes(diyanet.getSunriseTimeString()) - minutes(worldLeague.getSunriseTimeString()));
        assertEquals(5, minutes(diyanet.getDhuhrTimeString()) - minutes(worldLeague.getDhuhrTimeString()));
        assertEquals(4, minutes(diyanet.getAsrTimeString()) - minutes(worldLeague.getAsrTimeString()));
        assertEquals(7, minutes(diyanet.getMaghribTimeString()) - minutes(worldLeague.getMaghribTimeString()));
        assertEquals(1, minutes(diyanet.getIshaTimeString()) - minutes(worldLeague.getIshaTimeString()));

        // The zone is New York and the last argument is 0, but a TR country code must still give
        // Diyanet's dhuhr, so the address decides the UTC+3 offset.
        PrayerTimesLocation turkishAddress = location(3, "Istanbul", 41.0082, 28.9784, "America/New_York", 0);
        Address address = new Address(Locale.US);
        address.setCountryCode("TR");
        turkishAddress.setAddress(address);
        turkishAddress.calculateTodayPrayerTimes();
        assertEquals(diyanet.getDhuhrTimeString(), turkishAddress.getDhuhrTimeString());
    }
}
