/*
 * Robolectric test of the settings screen. It stores a language, two locations, pre-notification
 * and translation settings in preferences, opens SettingsActivity, and reads each preference
 * summary from its PreferenceFragment. Changing a setting and resuming shows that summaries are
 * refreshed on resume. It then clicks each entry in the list, checks the SetupActivity intent and
 * tab_index it starts, and checks which entries also close the settings screen.
 */
package evrovik.com.prayertimes.ui.settings;

import static evrovik.com.prayertimes.TestSupport.istanbul;
import static evrovik.com.prayertimes.TestSupport.location;
import static evrovik.com.prayertimes.TestSupport.prefs;
import static evrovik.com.prayertimes.TestSupport.saveLocations;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListView;
import evrovik.com.prayertimes.ui.setup.SetupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void entriesOpenTheirSetupPageAndSummariesShowTheStoredSettings() {
        saveLocations(istanbul(1), location(2, "Makkah", 21.4225, 39.8262, "Asia/Riyadh", 6));
        // All settings are stored before setup(), so the summaries are built from them.
        prefs().setApplicationLanguage("tr");
        prefs().setArePreNotificationsEnabled(true);
        prefs().setQuranTranslationOption("tr.diyanet");
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();

        // The stored language code is shown as its own language name.
        assertEquals("Türkçe", summary(activity, "open_application_setup_language"));
        // The locations summary is the count of saved locations.
        assertEquals("2", summary(activity, "open_application_setup_locations"));
        assertEquals("Enabled", summary(activity, "open_application_setup_notifications"));
        assertEquals("tr.diyanet", summary(activity, "open_application_setup_translation"));
        assertEquals("2.1.0", summary(activity, "pref_version_title"));
        prefs().setArePreNotificationsEnabled(false);
        // The summary changes only after pause and resume, so it is rebuilt on resume.
        controller.pause().resume();
        assertEquals("Disabled", summary(activity, "open_application_setup_notifications"));

        String[] keys = {"open_application_setup_locations", "open_application_setup_notifications",
                "open_application_setup_translation", "open_application_setup_language", "open_application_setup"};
        // Matches keys by position; -1 is the getIntExtra default, so the general setup entry
        // sends no tab_index.
        int[] tabs = {1, 2, 3, 0, -1};
        for (int i = 0; i < keys.length; i++) {
            click(activity, keys[i]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SetupActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(tabs[i], started.getIntExtra("tab_index", -1));
            // The first three entries leave the settings screen open; language and general setup
            // also finish it.
            assertEquals(keys[i], i >= 3, activity.isFinishing());
        }
    }

    /**
     * The PreferenceFragment lives in android.R.id.content of the framework FragmentManager, not
     * the support one.
     */
    private static PreferenceFragment fragment(SettingsActivity activity) {
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String summary(SettingsActivity activity, String key) {
        return String.valueOf(fragment(activity).findPreference(key).getSummary());
    }

    /**
     * Scans the list rows for the matching key and clicks each row that matches; if no row
     * matches, nothing is clicked and the next getNextStartedActivity returns null.
     */
    private static void click(SettingsActivity activity, String key) {
        ListView list = fragment(activity).getView().findViewById(android.R.id.list);
        for (int position = 0; position < list.getCount(); position++) {
            if (key.equals(((Preference) list.getItemAtPosition(position)).getKey())) {
                list.performItemClick(null, position, position);
            }
        }
    }
}
