package evrovik.com.prayertimes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.maps.model.LatLng;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/** Shared test data and waiting, for tests that run the app's own classes under Robolectric. */
public final class TestSupport {

    private TestSupport() {}

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferencesManager prefs() {
        return new SharedPreferencesManager(context());
    }

    /** A manual location with a known place and time zone, in the default theme. */
    public static PrayerTimesLocation location(int id, String shortName, double latitude, double longitude,
                                               String timeZoneId, int source) {
        PrayerTimesLocation location = new PrayerTimesLocation(context(), id);
        location.setLocationName(shortName + " Province, Country");
        location.setLocationShortName(shortName);
        location.setLatLng(new LatLng(latitude, longitude));
        location.setTimeZone(timeZoneId);
        location.setPrayerTimesSource(source);
        return location;
    }

    public static PrayerTimesLocation istanbul(int id) {
        return location(id, "Istanbul", 41.0082, 28.9784, "Europe/Istanbul", 0);
    }

    /** placeWhoseClockReads, with its zone made the device's zone. Callers restore the default zone. */
    public static PrayerTimesLocation placeWhereNowIs(int id, int localMinutes) {
        PrayerTimesLocation location = placeWhoseClockReads(id, localMinutes);
        TimeZone.setDefault(TimeZone.getTimeZone(location.getTimeZone()));
        return location;
    }

    /**
     * A place on the equator in a fixed-offset zone whose clock now reads the given minutes after
     * midnight; its longitude matches the zone, so its times are the usual ones wherever and
     * whenever the tests run.
     */
    public static PrayerTimesLocation placeWhoseClockReads(int id, int localMinutes) {
        long offset = Math.floorMod(localMinutes - System.currentTimeMillis() / 60000 + 720, 1440) - 720;
        String zone = String.format(Locale.US, "GMT%s%02d:%02d", offset < 0 ? "-" : "+",
                Math.abs(offset) / 60, Math.abs(offset) % 60);
        return location(id, "Equator", 0, offset / 4.0, zone, 3);
    }

    /**
     * Stores the list as the app would, with the last issued id and the current version code (so
     * the data is not taken for an older version's and migrated).
     */
    public static void saveLocations(PrayerTimesLocation... locations) {
        prefs().setVersionCodeLatest();
        prefs().savePrayerTimesListCommit(new ArrayList<>(Arrays.asList(locations)));
        if (locations.length > 0) {
            prefs().setLastLocationId(locations[locations.length - 1].getLocationId());
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds: answers from io threads (Retrofit, geocoder)
     * reach the main thread as looper messages. Fails after five seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 5 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }
}
