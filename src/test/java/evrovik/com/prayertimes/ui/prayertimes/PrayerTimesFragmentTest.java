/*
 * Tests for automatic locations, which take their position from the LocationManager shadow, their
 * names from a shared Geocoder shadow and their time zone from a MockWebServer. Each test grants
 * the location permission, sets or simulates a GPS fix, and replaces RxJava's io scheduler with a
 * trampoline so background work runs in place and in order. Results are checked in the stored
 * location list, in the tab title, in the result intent of the setup screen and in the requests
 * the server recorded. tearDown restores the RxJava plugins and stops the server after every test.
 */
package evrovik.com.prayertimes.ui.prayertimes;

import static evrovik.com.prayertimes.TestSupport.context;
import static evrovik.com.prayertimes.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import com.google.gson.Gson;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.TestSupport;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;
import evrovik.com.prayertimes.ui.main.MainActivity;
import evrovik.com.prayertimes.ui.setup.SetupLocationActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrayerTimesFragmentTest.Places.class)
public class PrayerTimesFragmentTest {

    /** One address for every Geocoder (ShadowGeocoder's is set per instance; the app makes its own). */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Static, so the one answer reaches every Geocoder the app creates; reset() clears it
         * between tests, and without answer() the lookup returns a list holding null.
         */
        private static Address address;

        /**
         * Only the country code, admin area and country name are set; every other Address field
         * stays unset.
         */
        public static void answer(String countryCode, String adminArea, String country) {
            address = new Address(Locale.US);
            address.setCountryCode(countryCode);
            address.setAdminArea(adminArea);
            address.setCountryName(country);
        }

        /**
         * Replaces Geocoder.getFromLocation and ignores the coordinates and maxResults, always
         * returning the prepared address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(address);
        }

        /**
         * Robolectric calls this between tests, so one test's address never leaks into the next.
         */
        @Resetter
        public static void reset() {
            address = null;
        }
    }

    /**
     * JUnit builds a new test instance per method, so each test gets its own server and its own
     * request log.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws IOException {
        // Removes the trampoline handler so later tests get the normal io scheduler.
        RxJavaPlugins.reset();
        server.shutdown();
    }

    @Test
    public void automaticLocationTakesGpsPositionAddressNamesCountrySourceAndTimeZone() throws Exception {
        System.setProperty("quran.api.url", "http://127.0.0.1:1/");
        // The time zone service is pointed at the mock server, which answers its first request
        // with one queued OK reply naming the time zone.
        System.setProperty("timezone.api.url", server.url("/maps/api/").toString());
        server.enqueue(new MockResponse().setBody("{\"status\":\"OK\",\"timeZoneId\":\"Africa/Cairo\"}"));
        Places.answer("EG", "Luxor Governorate", "Egypt");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The last known GPS fix is where the automatic location starts.
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(25.6872, 32.6396));
        PrayerTimesLocation automatic = new PrayerTimesLocation(context(), 1);
        automatic.setAutomatic(true);
        automatic.setLocationName("Automatic");
        automatic.setLocationShortName("Automatic");
        TestSupport.saveLocations(automatic);
        // io work runs in place: the time zone, asked first, then answers before the address
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();

        assertEquals(25.6872, stored().getLatLng().latitude, 1e-9);
        // The stored name joins the admin area and the country name with a comma.
        assertEquals("Luxor Governorate, Egypt", stored().getLocationName());
        // The prayer time source stored for the location is derived from the Egyptian address;
        // this test only checks its value.
        assertEquals(1, stored().getPrayerTimesSource());
        assertEquals("Africa/Cairo", stored().getTimeZone());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tab shows the admin area in upper case, with a trailing space.
        assertEquals("LUXOR GOVERNORATE ", tabs.getTabAt(0).getText().toString());
        // takeRequest returns the first recorded request; its location query is the fix written as
        // "latitude,longitude".
        assertEquals("25.6872,32.6396", server.takeRequest().getRequestUrl().queryParameter("location"));
    }

    @Test
    public void permissionIsAskedFirstThenAFixWithin100KmKeepsTheTimeZone() {
        // No response is queued, and the last check expects no request at all.
        System.setProperty("timezone.api.url", server.url("/maps/api/").toString());
        // location updates are then requested in place, before the fix below
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Places.answer("TR", "Kocaeli", "Türkiye");
        PrayerTimesLocation automatic = TestSupport.istanbul(1);
        automatic.setAutomatic(true);
        // The setup screen opens in edit mode with the location as JSON and its list position 0.
        Intent intent = new Intent(context(), SetupLocationActivity.class)
                .putExtra("edit_location", new Gson().toJson(automatic)).putExtra("edit_location_position", 0);
        SetupLocationActivity activity = Robolectric.buildActivity(SetupLocationActivity.class, intent).setup().get();
        // Starting the screen asks for fine location permission before anything else.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

        // Robolectric does not answer permission requests by itself, so the grant is made and the
        // result delivered by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // simulateLocation passes the fix to registered listeners. From Istanbul at 41.0082,
        // 28.9784 the fix lies about 27 km south and 81 km east, roughly 85 km away, so it falls
        // within 100 km.
        shadowOf(locationManager()).simulateLocation(fix(40.7654, 29.9408));
        TestSupport.idle();
        // Saving ends the screen with the edited location as JSON in the result intent.
        shadowOf(activity).clickMenuItem(R.id.item_save);

        String json = shadowOf(activity).getResultIntent().getStringExtra("location");
        PrayerTimesLocation saved = new Gson().fromJson(json, PrayerTimesLocation.class);
        assertEquals("Kocaeli", saved.getLocationShortName());
        assertEquals(40.7654, saved.getLatLng().latitude, 1e-9);
        // The old time zone is kept and the server sees no request.
        assertEquals("Europe/Istanbul", saved.getTimeZone());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void reselectingAnAutomaticLocationsTabStartsLocationUpdates() {
        System.setProperty("quran.api.url", "http://127.0.0.1:1/");
        Places.answer("EG", "Luxor Governorate", "Egypt");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PrayerTimesLocation automatic = TestSupport.istanbul(1);
        automatic.setAutomatic(true);
        TestSupport.saveLocations(automatic);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();

        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(0).select();
        shadowOf(locationManager()).simulateLocation(fix(41.2, 29.0));
        TestSupport.idle();
        // The stored location moves to the simulated latitude.
        assertEquals(41.2, stored().getLatLng().latitude, 1e-9);
    }

    /**
     * Reloads the list each time, so it reflects the latest save.
     */
    private static PrayerTimesLocation stored() {
        return prefs().loadPrayerTimesLocationList().get(0);
    }

    private static LocationManager locationManager() {
        return (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Builds a GPS fix stamped with the current time.
     */
    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }
}
