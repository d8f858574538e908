/*
 * Checks the setup screen's language page: picking a row stores the language code in the
 * preferences, recreates the setup activity under that locale, and makes dates and a newly built
 * main screen come out in Turkish. A second test checks the fallback when no language is stored,
 * which depends on the JVM default locale, so the @After hook puts that locale back after every
 * test.
 */
package evrovik.com.prayertimes.ui.setup;

import static evrovik.com.prayertimes.TestSupport.istanbul;
import static evrovik.com.prayertimes.TestSupport.prefs;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.TestSupport;
import evrovik.com.prayertimes.ui.main.MainActivity;
import evrovik.com.prayertimes.util.DateUtil;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SetupLanguageFragmentTest {

    /**
     * Captured when the instance is built, before any test changes it; JUnit builds one instance
     * per test method, so each test restores the locale it started with.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void chosenLanguageIsStoredAndUsedByTheRecreatedSetupAndByDates() {
        // Starting from English makes row 0 the checked one, so the click below is a real change
        // of language.
        prefs().setApplicationLanguage("en");
        // tab_index 0 opens the setup activity on its language page.
        Intent intent = new Intent(TestSupport.context(), SetupActivity.class).putExtra("tab_index", 0);
        ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class, intent).setup();
        assertEquals(0, list(controller).getCheckedItemPosition());
        assertEquals("Türkçe", list(controller).getItemAtPosition(1));

        // Clicks row 1, the Turkish entry, passing no view and using the position as the id.
        list(controller).performItemClick(null, 1, 1);
        // Runs the work the click posted to the main looper, so the stored code and the new locale
        // are in place before the checks.
        TestSupport.idle();

        assertEquals("tr", prefs().getApplicationLanguage());
        assertEquals("tr", controller.get().getResources().getConfiguration().locale.getLanguage());
        assertEquals(1, list(controller).getCheckedItemPosition());
        assertEquals("Dil", ((TextView) controller.get().findViewById(R.id.textViewTitle)).getText().toString());
        // Formats a date for the Istanbul test location with the stored code. The pattern accepts
        // any Turkish weekday followed by a day number, a month word and a four-digit year, so the
        // check holds on every date.
        String date = DateUtil.getDateForLocale(istanbul(1), prefs().getApplicationLanguage());
        assertTrue(date, date.matches("(Pazartesi|Salı|Çarşamba|Perşembe|Cuma|Cumartesi|Pazar), \\d+ \\S+ \\d{4}"));

        // Choosing the language that is already set must not recreate the activity, so the
        // controller still holds this same instance after the second click.
        SetupActivity recreated = controller.get();
        list(controller).performItemClick(null, 1, 1);
        TestSupport.idle();
        assertSame(recreated, controller.get());

        // The main screen, opened next, shows its texts in Turkish too.
        System.setProperty("quran.api.url", "http://127.0.0.1:1/");
        TestSupport.saveLocations(istanbul(1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        // The fajr label reads İmsak, showing that the stored language also reaches an activity
        // built afterwards.
        assertEquals("İmsak", ((TextView) main.findViewById(R.id.text_view_prayer_fajr_label)).getText().toString());
    }

    @Test
    public void unsetLanguageIsTheDeviceLanguageWhenListedElseEnglish() {
        // German is not one of the listed languages, so with nothing stored the getter falls back
        // to en. Turkish is listed, so the same getter then returns tr.
        Locale.setDefault(Locale.GERMANY);
        assertEquals("en", prefs().getApplicationLanguage());
        Locale.setDefault(new Locale("tr", "TR"));
        assertEquals("tr", prefs().getApplicationLanguage());
    }

    /**
     * Looks the list up again on every call because the controller may by then hold a recreated
     * activity with new views.
     */
    private static ListView list(ActivityController<SetupActivity> controller) {
        return controller.get().findViewById(R.id.listView);
    }
}
