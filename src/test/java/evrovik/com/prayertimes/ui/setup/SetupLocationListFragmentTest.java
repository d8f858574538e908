/*
 * Checks the location page of the setup activity and that each change there is saved to the
 * preferences at once. Tapping add shows a type dialog when no automatic location exists. Its
 * positive button stores an automatic location and opens the editor on it, and its negative button
 * opens the editor for a manual one. Results from the editor add, replace or delete rows in the
 * stored list and in the shown list. A second test checks that the add button is turned off at ten
 * locations.
 */
package evrovik.com.prayertimes.ui.setup;

import static evrovik.com.prayertimes.TestSupport.istanbul;
import static evrovik.com.prayertimes.TestSupport.location;
import static evrovik.com.prayertimes.TestSupport.prefs;
import static evrovik.com.prayertimes.TestSupport.saveLocations;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import com.google.gson.Gson;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.TestSupport;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetupLocationListFragmentTest {

    /**
     * Set by open(); every helper acts on the most recently opened activity.
     */
    private SetupActivity activity;

    @Test
    public void addsAutomaticAndManualLocationsThenEditsAndDeletesSavingEachAtOnce() {
        // With no arguments, this stores an empty list to start from.
        saveLocations();
        open();
        // Positive means automatic. The location is stored before the editor returns anything, and
        // the editor is opened on row 0 so it can be edited.
        Intent editor = add(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Automatic", stored(0).getLocationShortName());
        assertTrue(stored(0).isAutomatic());
        assertEquals(SetupLocationActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(0, editor.getIntExtra("edit_location_position", -1));

        // With an automatic location already present, no dialog is expected. The tap goes straight
        // to a manual editor, which is given location_id 1.
        Intent manual = add(0);
        assertEquals(1, manual.getIntExtra("location_id", -1));
        // new_location marks the result as an addition, so it is appended as row 1 instead of
        // replacing a row.
        answer(manual, result(istanbul(1)).putExtra("new_location", true));
        assertEquals("Istanbul", stored(1).getLocationShortName());

        PrayerTimesLocation fatih = location(1, "Fatih", 41.01, 28.95, "Europe/Istanbul", 0);
        // edit_location_index 1 replaces row 1 with the returned location.
        answer(clickRow(1), result(fatih).putExtra("edit_location_index", 1));
        assertEquals("Fatih", stored(1).getLocationShortName());

        // Deleting row 0, the automatic location, moves Fatih to row 0. Both the stored list and
        // the list view shrink to one row.
        answer(clickRow(0), new Intent().putExtra("delete_location_index", 0));
        assertEquals(1, prefs().loadPrayerTimesLocationList().size());
        assertEquals("Fatih", stored(0).getLocationShortName());
        assertEquals(1, ((ListView) activity.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void addButtonIsDisabledAtTenLocationsAndEnabledAgainAfterADelete() {
        // Nine manual locations with ids 1 to 9 and distinct latitudes.
        PrayerTimesLocation[] nine = new PrayerTimesLocation[9];
        for (int i = 0; i < 9; i++) {
            nine[i] = location(i + 1, "Place" + i, 40 + i, 29, "Europe/Istanbul", 0);
        }
        saveLocations(nine);
        // Setting the last id to 20 shows the next id comes from this counter plus one (21), not
        // from the list size.
        prefs().setLastLocationId(20);
        open();

        // No automatic location exists, so the type dialog appears; its negative button chooses a
        // manual location.
        Intent manual = add(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(21, manual.getIntExtra("location_id", -1));
        answer(manual, result(istanbul(21)).putExtra("new_location", true));
        assertEquals(10, prefs().loadPrayerTimesLocationList().size());
        // The tenth location turns the add button off.
        assertFalse(activity.findViewById(R.id.fab_add_another_location).isEnabled());

        // Deleting any row brings the count back to nine and turns the button on again.
        answer(clickRow(3), new Intent().putExtra("delete_location_index", 3));
        assertEquals(9, prefs().loadPrayerTimesLocationList().size());
        assertTrue(activity.findViewById(R.id.fab_add_another_location).isEnabled());
    }

    private void open() {
        Intent intent = new Intent(TestSupport.context(), SetupActivity.class).putExtra("tab_index", 1);
        activity = Robolectric.buildActivity(SetupActivity.class, intent).setup().get();
    }

    /** Taps add, then the type dialog's button when one is given; returns the editor's intent. */
    private Intent add(int dialogButton) {
        activity.findViewById(R.id.fab_add_another_location).performClick();
        TestSupport.idle();
        // 0 means no dialog is expected. The dialog button constants are negative, so 0 never
        // collides with one.
        if (dialogButton != 0) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(dialogButton).performClick();
            TestSupport.idle();
        }
        // Whether or not a dialog was shown, the editor must have been started for a result.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /**
     * Tapping a row opens the editor for that row. Returns its intent so the test can answer it.
     */
    private Intent clickRow(int position) {
        ((ListView) activity.findViewById(R.id.listView)).performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /**
     * Delivers the editor's result as RESULT_OK and idles, so the page has stored it before the
     * next check.
     */
    private void answer(Intent request, Intent result) {
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        TestSupport.idle();
    }

    private static Intent result(PrayerTimesLocation location) {
        return new Intent().putExtra("location", new Gson().toJson(location));
    }

    /**
     * Reads the preferences instead of the list view, to prove each change was saved at once.
     */
    private static PrayerTimesLocation stored(int index) {
        return prefs().loadPrayerTimesLocationList().get(index);
    }
}
