/*
 * Robolectric test of the translation setup page, opened alone with tab_index 3 after a
 * translation language and option have been stored. It reads the language and option spinners
 * inside their LabelledSpinner wrappers, checks that the stored choice is preselected, and checks
 * the option list and stored preferences after each selection. idle() after each selection lets
 * its listeners run before the checks.
 */
package evrovik.com.prayertimes.ui.setup;

import static evrovik.com.prayertimes.TestSupport.context;
import static evrovik.com.prayertimes.TestSupport.idle;
import static evrovik.com.prayertimes.TestSupport.prefs;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Spinner;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.ui.misc.LabelledSpinner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetupAyahTranslationFragmentTest {

    @Test
    public void preselectsTheStoredTranslationAndStoresEachChoice() {
        // Stored before the activity starts, so the page can preselect them.
        prefs().setQuranTranslationLanguage("en");
        prefs().setQuranTranslationOption("en.sahih");
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class,
                new Intent(context(), SetupActivity.class).putExtra("tab_index", 3)).setup().get();
        idle();
        Spinner language = spinner(activity, R.id.labelled_spinner_quran_translation_language);
        Spinner option = spinner(activity, R.id.labelled_spinner_quran_translation_language_option);
        assertEquals("English", language.getSelectedItem());
        // English offers two options in this order, and the stored option is preselected.
        assertEquals(List.of("Hilali and Khan", "Sahih International"), items(option));
        assertEquals("Sahih International", option.getSelectedItem());

        // The English name is listed where a translation has one besides its own.
        language.setSelection(4);
        idle();
        assertEquals(List.of("Kuliev"), items(option));

        // Selecting index 6 lists Diyanet, and selecting a language also stores it together with
        // its first option.
        language.setSelection(6);
        idle();
        assertEquals(List.of("Diyanet"), items(option));
        assertEquals("tr", prefs().getQuranTranslationLanguage());
        assertEquals("tr.diyanet", prefs().getQuranTranslationOption());

        // Back to English at index 0, then option 0 stores the first English option.
        language.setSelection(0);
        idle();
        option.setSelection(0);
        idle();
        assertEquals("en", prefs().getQuranTranslationLanguage());
        assertEquals("en.hilali", prefs().getQuranTranslationOption());
    }

    /**
     * LabelledSpinner wraps the Spinner that holds the items and the selection.
     */
    private static Spinner spinner(SetupActivity activity, int id) {
        return ((LabelledSpinner) activity.findViewById(id)).getSpinner();
    }

    /**
     * Copies the adapter items in position order, so comparisons against List.of check order as
     * well as content.
     */
    private static List<Object> items(Spinner spinner) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i));
        }
        return items;
    }
}
