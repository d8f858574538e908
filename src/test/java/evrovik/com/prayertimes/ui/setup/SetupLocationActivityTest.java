/*
 * Checks the location editor activity. Picking a place names the location from its address,
 * fetches its time zone from a mock server, and Save returns the location as JSON in the result
 * intent. Editing returns the row index the editor was opened for, and Delete returns it under its
 * own key. Save is refused for an empty name or for a manual location with no picked place. The
 * Places shadow decides what address a picked place has. The io scheduler is swapped for a
 * trampoline, so the time zone call runs on the calling thread and is done by the next idle.
 */
package evrovik.com.prayertimes.ui.setup;

import static evrovik.com.prayertimes.TestSupport.context;
import static evrovik.com.prayertimes.TestSupport.istanbul;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.Gson;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.TestSupport;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;
import evrovik.com.prayertimes.ui.prayertimes.PrayerTimesFragmentTest.Places;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Places.class)
public class SetupLocationActivityTest {

    /**
     * A fresh server for each test instance. Each test that uses it points the time zone property
     * at it and queues one response.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws IOException {
        // Removes the trampoline handler so other tests get the normal io scheduler back, then
        // stops the server.
        RxJavaPlugins.reset();
        server.shutdown();
    }

    @Test
    public void pickedPlaceIsNamedFromItsAddressAndSavedWithItsTimeZone() throws Exception {
        // The activity takes its time zone endpoint from this property, so its request goes to the
        // mock server with maps/api/ as the base path.
        System.setProperty("timezone.api.url", server.url("/maps/api/").toString());
        // A status OK body with a zone id; the saved location must carry exactly this id.
        server.enqueue(new MockResponse().setBody("{\"status\":\"OK\",\"timeZoneId\":\"Europe/Istanbul\"}"));
        // Gives the picked place an address with these three parts. The checks below expect the
        // name to be built as "İstanbul, Türkiye" and the short name as "İstanbul".
        Places.answer("TR", "İstanbul", "Türkiye");
        // io work runs in place, so the address and the time zone both arrive at the next idle
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // location_id 4 is the id for the new location and must come back unchanged in the saved
        // JSON.
        SetupLocationActivity activity = open(new Intent().putExtra("location_id", 4));

        // The coordinates arrive as a geo URI. Latitude 41.0082 is checked on the saved location,
        // and the pair is checked as the location query parameter of the time zone request.
        pick(activity, "geo:41.0082,28.9784");
        shadowOf(activity).clickMenuItem(R.id.item_save);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("new_location", false));
        PrayerTimesLocation saved = saved(activity);
        assertEquals(4, saved.getLocationId());
        assertEquals("İstanbul, Türkiye", saved.getLocationName());
        assertEquals("İstanbul", saved.getLocationShortName());
        assertEquals("Europe/Istanbul", saved.getTimeZone());
        assertEquals(0, saved.getPrayerTimesSource());
        assertEquals(41.0082, saved.getLatLng().latitude, 1e-9);
        // The time zone request sends the picked point as "latitude,longitude" in its location
        // parameter.
        assertEquals("41.0082,28.9784", server.takeRequest().getRequestUrl().queryParameter("location"));
    }

    @Test
    public void typedNamesStayWhenThePickedPlaceHasNoAddress() {
        System.setProperty("timezone.api.url", server.url("/maps/api/").toString());
        // A zone id different from the first test's, so the saved value can only have come from
        // this response.
        server.enqueue(new MockResponse().setBody("{\"status\":\"OK\",\"timeZoneId\":\"Atlantic/Azores\"}"));
        // Clears any answer left in the shadow, so the picked place has no address.
        Places.reset();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        SetupLocationActivity activity = open(new Intent().putExtra("location_id", 4));
        ((EditText) activity.findViewById(R.id.edit_text_location_name)).setText("Open sea");
        ((EditText) activity.findViewById(R.id.edit_text_location_short_name)).setText("Sea");

        // With no address, the typed name and short name are kept. The time zone is still fetched
        // and stored.
        pick(activity, "geo:35.0,-40.0");
        shadowOf(activity).clickMenuItem(R.id.item_save);

        assertEquals("Open sea", saved(activity).getLocationName());
        assertEquals("Sea", saved(activity).getLocationShortName());
        assertEquals("Atlantic/Azores", saved(activity).getTimeZone());
    }

    @Test
    public void editReturnsTheEditIndexAndDeleteTheDeleteIndex() {
        // edit_location preloads the location as JSON. edit_location_position 2 is its list row
        // and comes back as edit_location_index.
        Intent edit = new Intent().putExtra("edit_location", new Gson().toJson(istanbul(5)))
                .putExtra("edit_location_position", 2);
        SetupLocationActivity activity = open(edit);
        ((EditText) activity.findViewById(R.id.edit_text_location_short_name)).setText("Fatih");
        // Editing needs no new pick: Save succeeds with the preloaded place and only the short
        // name changed.
        shadowOf(activity).clickMenuItem(R.id.item_save);
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("edit_location_index", -1));
        assertEquals("Fatih", saved(activity).getLocationShortName());

        // A second activity built from the same intent, so the edit above does not affect the
        // delete check.
        activity = open(edit);
        // Delete finishes the activity at once with RESULT_OK and returns the row under
        // delete_location_index.
        shadowOf(activity).clickMenuItem(R.id.item_delete);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("delete_location_index", -1));
    }

    @Test
    public void emptyNameAndAManualLocationWithoutAPlaceAreRefused() {
        // A new location with no name and no picked place. The first Save fails on the name check
        // and sets the error on the input layout.
        SetupLocationActivity activity = open(new Intent().putExtra("location_id", 1));
        shadowOf(activity).clickMenuItem(R.id.item_save);
        TextInputLayout name = activity.findViewById(R.id.text_input_location_name);
        assertEquals("Name can't be empty", String.valueOf(name.getError()));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.edit_text_location_name)).setText("Home");
        ((EditText) activity.findViewById(R.id.edit_text_location_short_name)).setText("Home");
        // Once a name is typed, the name error is cleared. Save is still refused, this time with a
        // message to pick a place, which is searched for by its text anywhere in the window.
        shadowOf(activity).clickMenuItem(R.id.item_save);
        // Idles before the search so that a view shown through posted work is already in the tree.
        TestSupport.idle();
        assertNull(name.getError());
        assertNotNull(find(activity.getWindow().getDecorView(), "Please pick a place."));
        assertFalse(activity.isFinishing());
    }

    /**
     * Copies the test's extras onto an explicit intent for the editor and builds the activity
     * through the full setup lifecycle.
     */
    private static SetupLocationActivity open(Intent extras) {
        Intent intent = new Intent(context(), SetupLocationActivity.class).putExtras(extras);
        return Robolectric.buildActivity(SetupLocationActivity.class, intent).setup().get();
    }

    /**
     * Finds the Pick place button by its label and takes the intent it started for a result. It
     * answers that intent with RESULT_OK and the geo URI as data, then idles so the address lookup
     * and the time zone fetch both finish.
     */
    private static void pick(SetupLocationActivity activity, String geoUri) {
        find(activity.getWindow().getDecorView(), "Pick place").performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(geoUri)));
        TestSupport.idle();
    }

    /**
     * Parses the location JSON that Save put into the result intent under the key location.
     */
    private static PrayerTimesLocation saved(Activity activity) {
        String json = shadowOf(activity).getResultIntent().getStringExtra("location");
        return new Gson().fromJson(json, PrayerTimesLocation.class);
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string; returns null if none matches. Buttons match too, since they extend TextView.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof check in the loop condition ends the loop at once for leaf views, so no
        // separate branch is needed.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
