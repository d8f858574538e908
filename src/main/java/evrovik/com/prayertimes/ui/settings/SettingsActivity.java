/*
 * Hosts the app's settings screen. The activity swaps one preference fragment into its content
 * area and shows an Up button. The fragment inflates the general preference layout, wires five
 * entries to a single click handler and refreshes their summaries from stored settings each time
 * it resumes. A click opens SetupActivity with a tab_index extra for a single page, or with no
 * extra for the full multi-page setup. Two of the entries also finish this activity. The public
 * string constants are not read within this file.
 */
package evrovik.com.prayertimes.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import java.util.Arrays;
import java.util.List;

import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.ui.setup.SetupActivity;

/**
 * Extends the AppCompat-backed preference activity, which is what provides the getSupportActionBar
 * call used in setupActionBar.
 */
public class SettingsActivity extends AppCompatPreferenceActivity {

    public static final String APPLICATION_LANGUAGE_LIST = "application_language_list";
    public static final String QURAN_TRANSLATION_LANGUAGE_LIST = "quran_translation_language_list";
    public static final String QURAN_TRANSLATION_LANGUAGE_OPTION_LIST = "quran_translation_language_option_list";

    public static final String NOTIFICATION_SHOW_ALL = "notification_show_all";
    public static final String NOTIFICATION_SHOW_ALL_PRE = "notification_show_all_pre";
    public static final String NOTIFICATION_SHOW_ALL_SELECT_LOCATION = "notification_show_all_select_location";
    public static final String NOTIFICATION_SOUND_ALL = "notification_sound_all";

    public static final String NOTIFICATION_FAJR = "notification_fajr";
    public static final String NOTIFICATION_SUNRISE = "notification_sunrise";
    public static final String NOTIFICATION_DHUHR = "notification_dhuhr";
    public static final String NOTIFICATION_ASR = "notification_asr";
    public static final String NOTIFICATION_MAGHRIB = "notification_maghrib";
    public static final String NOTIFICATION_ISHA = "notification_isha";

    public static final String NOTIFICATION_PRE_MINS_FAJR = "notification_pre_mins_fajr";
    public static final String NOTIFICATION_PRE_MINS_SUNRISE = "notification_pre_mins_sunrise";
    public static final String NOTIFICATION_PRE_MINS_DHUHR = "notification_pre_mins_dhuhr";
    public static final String NOTIFICATION_PRE_MINS_ASR = "notification_pre_mins_asr";
    public static final String NOTIFICATION_PRE_MINS_MAGHRIB = "notification_pre_mins_maghrib";
    public static final String NOTIFICATION_PRE_MINS_ISHA = "notification_pre_mins_isha";

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();

        // replace targets android.R.id.content, the activity's root content view, so the
        // preference list fills the screen; on recreation a fresh fragment replaces any restored
        // one instead of stacking on it.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new GeneralPreferenceFragment())
                .commit();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean optionConsumed;

        // Up (android.R.id.home) just finishes, returning to whatever started this screen; every
        // other item goes to the superclass and its result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                optionConsumed = true;
                break;

            default:
                optionConsumed = super.onOptionsItemSelected(item);
        }

        return optionConsumed;
    }

    /**
     * Set up the action bar, if it is available.
     */
    private void setupActionBar() {
        // The action bar can be null when the theme supplies none, so the Up button is only
        // enabled when one exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Show the Up button in the action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * This fragment shows general preferences only.
     */
    public static class GeneralPreferenceFragment extends PreferenceFragment
            implements Preference.OnPreferenceClickListener {

        /**
         * {@inheritDoc}
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // This must run before the findPreference calls, which only find keys defined in the
            // inflated pref_general resource. Each lookup below is used without a null check, so
            // every key must exist in that XML.
            addPreferencesFromResource(R.xml.pref_general);

            Preference openApplicationSetup = findPreference("open_application_setup");
            // All five setup entries share this fragment as their listener; onPreferenceClick
            // tells them apart by key.
            openApplicationSetup.setOnPreferenceClickListener(this);

            Preference openApplicationSetupLanguage = findPreference("open_application_setup_language");
            openApplicationSetupLanguage.setOnPreferenceClickListener(this);

            Preference openApplicationSetupLocations = findPreference("open_application_setup_locations");
            openApplicationSetupLocations.setOnPreferenceClickListener(this);

            Preference openApplicationSetupNotifications = findPreference("open_application_setup_notifications");
            openApplicationSetupNotifications.setOnPreferenceClickListener(this);

            Preference openApplicationSetupTranslation = findPreference("open_application_setup_translation");
            openApplicationSetupTranslation.setOnPreferenceClickListener(this);

            Preference preferenceVersion = findPreference("pref_version_title");
            // The version row gets a fixed summary string rather than a value read from the
            // package.
            preferenceVersion.setSummary("2.1.0");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onResume() {
            super.onResume();
            // Summaries are rebuilt on every resume, not only in onCreate, so they show changes
            // made in SetupActivity once the user comes back.
            setSummaries();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Every key, including an unknown one, starts SetupActivity; only the extra differs. A
            // tab_index of 0 to 3 makes SetupActivity show just that one page, while
            // open_application_setup and unknown keys send no extra, so the full paged setup runs.
            // The language and full-setup entries also finish this activity, so it is no longer on
            // the back stack. Returning false leaves the click unconsumed, so the preference's own
            // default handling may still run.
            Intent intent = new Intent(getActivity(), SetupActivity.class);
            switch (preference.getKey()) {
                case "open_application_setup_language":
                    intent.putExtra("tab_index", 0);
                    getActivity().finish();
                    break;
                case "open_application_setup_locations":
                    intent.putExtra("tab_index", 1);
                    break;
                case "open_application_setup_notifications":
                    intent.putExtra("tab_index", 2);
                    break;
                case "open_application_setup_translation":
                    intent.putExtra("tab_index", 3);
                    break;
                case "open_application_setup":
                    getActivity().finish();
                    break;
                default:
                    break;
            }

            startActivity(intent);
            return false;
        }

        private void setSummaries() {
            SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(getActivity());
            // The stored language code is looked up in the values array, and the display name at
            // the same index is shown. For example, a code at index 2 of
            // pref_application_language_list_values shows entry 2 of
            // pref_application_language_list, so both arrays must stay in the same order.
            List<String> languageValues = Arrays.asList(getResources().getStringArray(R.array.pref_application_language_list_values));
            findPreference("open_application_setup_language").setSummary(getResources().getStringArray(R.array.pref_application_language_list)
                    [languageValues.indexOf(sharedPreferencesManager.getApplicationLanguage())]);
            // The locations row shows only how many locations are stored, e.g. "3".
            findPreference("open_application_setup_locations").setSummary(String.valueOf(sharedPreferencesManager.loadPrayerTimesLocationList().size()));
            // Shows Enabled if either regular notifications or pre-notifications are on, and
            // Disabled only when both are off.
            findPreference("open_application_setup_notifications").setSummary(sharedPreferencesManager.getAreNotificationsEnabled()
                    || sharedPreferencesManager.getArePreNotificationsEnabled() ? R.string.enabled : R.string.disabled);
            // The translation row shows the stored option value exactly as saved.
            findPreference("open_application_setup_translation").setSummary(sharedPreferencesManager.getAyahTranslationOption());
        }
    }

}
