package evrovik.com.prayertimes.prayertimes;

import static evrovik.com.prayertimes.TestSupport.istanbul;
import static evrovik.com.prayertimes.TestSupport.location;
import static evrovik.com.prayertimes.prayertimes.PrayTimesTest.minutes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimesLocationTest {

    private final TimeZone defaultTimeZone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(defaultTimeZone);
    }

    @Test
    public void beforeFajrCountsDownToFajrFromYesterdaysIsha() {
        PrayerTimesLocation location = locationWhereNowIs(2);
        location.calculateTodayPrayerTimes();
        location.calculateForNextPrayer();

        for (String time : new String[]{location.getFajrTimeString(), location.getSunriseTimeString(),
                location.getDhuhrTimeString(), location.getAsrTimeString(), location.getMaghribTimeString(),
                location.getIshaTimeString()}) {
            assertTrue(time, time.matches("\\d\\d:\\d\\d"));
        }
        assertEquals(0, location.getNextPrayerId());
        assertEquals(location.getIshaTimeString(), location.getNowPrayerTimeString());
        assertEquals(location.getFajrTimeString(), location.getNextPrayerTimeString());
        long left = location.getNextPrayerMillisLeftOrPre();
        assertTrue(left > 0 && left < TimeUnit.HOURS.toMillis(4));
        assertEquals(String.format(Locale.getDefault(), "%02d:%02d:%02d", left / 3600000, left / 60000 % 60,
                left / 1000 % 60), location.getNextPrayerTimeLeft());
        assertTrue(location.getCompletedTillNextPrayer() > 0.5f && location.getCompletedTillNextPrayer() < 1f);
    }

    @Test
    public void afterIshaTheNextPrayerIsTomorrowsFajr() {
        PrayerTimesLocation location = locationWhereNowIs(22);
        location.calculateTodayPrayerTimes();
        location.calculateForNextPrayer();

        assertEquals(0, location.getNextPrayerId());
        assertEquals(location.getIshaTimeString(), location.getNowPrayerTimeString());
        long left = location.getNextPrayerMillisLeftOrPre();
        assertTrue(left > TimeUnit.HOURS.toMillis(5) && left < TimeUnit.HOURS.toMillis(8));
        assertTrue(location.getCompletedTillNextPrayer() < 0.5f);
    }

    @Test
    public void twelveHourTimesDropTwelveHoursFromTheAfternoon() {
        PrayerTimesLocation location = istanbul(1);
        location.calculateTodayPrayerTimes();
        String asr24 = location.getAsrTimeString();
        location.setIs12H(true);
        location.calculateTodayPrayerTimes();

        assertEquals(minutes(asr24) - 12 * 60, minutes(location.getAsrTimeString()));
    }

    @Test
    public void turkeysSourceAddsItsOffsetsAndTurkishAddressesUseUtcPlusThree() {
        PrayerTimesLocation diyanet = istanbul(1);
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

        PrayerTimesLocation turkishAddress = location(3, "Istanbul", 41.0082, 28.9784, "America/New_York", 0);
        Address address = new Address(Locale.US);
        address.setCountryCode("TR");
        turkishAddress.setAddress(address);
        turkishAddress.calculateTodayPrayerTimes();
        assertEquals(diyanet.getDhuhrTimeString(), turkishAddress.getDhuhrTimeString());
    }

    /**
     * A place on the equator in a fixed-offset zone, made the device's zone, whose local clock now
     * shows the given hour; its longitude matches the zone, so its times are the usual ones.
     */
    private static PrayerTimesLocation locationWhereNowIs(int localHour) {
        int offset = Math.floorMod(localHour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY), 24);
        if (offset > 12) {
            offset -= 24;
        }
        TimeZone zone = TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", offset));
        TimeZone.setDefault(zone);
        return location(1, "Equator", 0, 15 * offset, zone.getID(), 4);
    }
}
