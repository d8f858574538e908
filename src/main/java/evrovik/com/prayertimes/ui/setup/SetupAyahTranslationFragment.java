/*
 * Lets the user pick a Quran translation language and then one translation for it, saving each
 * choice as it is made. onViewCreated fills the language spinner from resource arrays and reads
 * the raw JSON list of translations once. It then posts checkStoredSettings, which restores the
 * saved language and remembers the saved option. Each language choice saves the code and rebuilds
 * the option spinner from the JSON entries for that code, preselecting the saved option if it is
 * among them. Each option choice saves that entry's key.
 */
package evrovik.com.prayertimes.ui.setup;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

import evrovik.com.prayertimes.PrayerTimesApplication;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.ui.misc.LabelledSpinner;

import org.json.JSONException;
import org.json.JSONObject;

public class SetupAyahTranslationFragment extends Fragment
        implements LabelledSpinner.OnItemChosenListener {

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.labelled_spinner_quran_translation_language)
    LabelledSpinner labelledSpinnerQuranTranslationLanguage;
    @BindView(R.id.labelled_spinner_quran_translation_language_option)
    LabelledSpinner labelledSpinnerQuranTranslationLanguageOption;

    private Unbinder unbinder;

    /**
     * Holds the saved option key; it is set in checkStoredSettings and compared in
     * setTranslationOptions to pick the initial option.
     */
    private String quranTranslationOption;
    /**
     * Codes parallel to the language display array by index, so a spinner position maps straight
     * to a code.
     */
    private String[] quranTranslationsValues;
    /**
     * Holds the quranList object after loading; it is null if the raw resource could not be read
     * or parsed.
     */
    private JSONObject quranTranslationOptionsJson;
    /**
     * Keys parallel to the option spinner's labels, rebuilt on each language choice.
     */
    private ArrayList<String> quranTranslationOptionsEntriesValues;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_ayah_translation, container, false);

        // The binder is kept so onDestroyView can release the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((PrayerTimesApplication) getActivity().getApplication()).getApplicationComponent().inject(this);

        textViewTitle.setText(R.string.pref_category_quran_translation);

        String[] quranTranslations = getResources().getStringArray(R.array.pref_quran_translation_language_list);
        quranTranslationsValues = getResources().getStringArray(R.array.pref_quran_translation_language_list_values);

        labelledSpinnerQuranTranslationLanguage.setItemsArray(quranTranslations);
        labelledSpinnerQuranTranslationLanguage.setOnItemChosenListener(this);
        labelledSpinnerQuranTranslationLanguageOption.setOnItemChosenListener(this);

        // Loaded before stored settings are applied, because restoring a language leads to
        // setTranslationOptions, which walks this JSON.
        loadQuranTranslationOptions();

        // Posting defers the restore to a later turn of the main thread's message loop instead of
        // running it inline during view setup.
        new Handler().post(this::checkStoredSettings);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        // Unbinding before super releases the bound view fields as the view is torn down.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemChosen(View labelledSpinner, AdapterView<?> adapterView, View itemView, int position, long id) {
        // The position indexes the array behind each spinner: quranTranslationsValues for
        // languages and the rebuilt key list for options.
        switch (labelledSpinner.getId()) {
            case R.id.labelled_spinner_quran_translation_language:
                sharedPreferencesManager.setQuranTranslationLanguage(quranTranslationsValues[position]);
                setTranslationOptions(quranTranslationsValues[position]);
                break;
            case R.id.labelled_spinner_quran_translation_language_option:
                sharedPreferencesManager.setQuranTranslationOption(quranTranslationOptionsEntriesValues.get(position));
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onNothingChosen(View labelledSpinner, AdapterView<?> adapterView) {

    }

    /**
     * Filter translation options based on selected language and set it
     * into quran translation spinner options
     *
     * @param selectedLanguageCode Selected language code
     */
    private void setTranslationOptions(String selectedLanguageCode) {
        ArrayList<String> quranTranslationOptionsEntries = new ArrayList<>();
        quranTranslationOptionsEntriesValues = new ArrayList<>();

        JSONObject quranTranslationOption;
        String languageCode, name, englishName;

        // Scans every translation entry. language_code is matched with contains, a substring test,
        // so selecting "en" keeps any entry whose code includes those letters. The label is
        // english_name, or name when english_name is empty. The key goes into the value list at
        // the same index, keeping labels and keys aligned. An entry missing a field is logged and
        // skipped, and the list follows the JSON object's key order.
        for (Iterator<String> iterator = quranTranslationOptionsJson.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            try {
                quranTranslationOption = quranTranslationOptionsJson.getJSONObject(key);
                languageCode = quranTranslationOption.getString("language_code");
                if (languageCode.contains(selectedLanguageCode)) {
                    name = quranTranslationOption.getString("name");
                    englishName = quranTranslationOption.getString("english_name");
                    if (!englishName.isEmpty()) {
                        quranTranslationOptionsEntries.add(englishName);
                    } else {
                        quranTranslationOptionsEntries.add(name);
                    }
                    quranTranslationOptionsEntriesValues.add(key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        labelledSpinnerQuranTranslationLanguageOption.setItemsArray(quranTranslationOptionsEntries);
        // Preselects the saved option only if its key is in the new list; otherwise no selection
        // is set here.
        for (int i = 0; i < quranTranslationOptionsEntriesValues.size(); i++) {
            if (this.quranTranslationOption.equals(quranTranslationOptionsEntriesValues.get(i))) {
                labelledSpinnerQuranTranslationLanguageOption.setSelection(i);
                break;
            }
        }
    }

    /**
     * Load available options for language translation of Quran
     */
    private void loadQuranTranslationOptions() {
        InputStream is = getResources().openRawResource(R.raw.quran_translations);
        Writer writer = new StringWriter();

        // Reads in 1024-char chunks until read returns -1, decoding the raw bytes as UTF-8, then
        // parses the whole text.
        char[] buffer = new char[1024];

        try {
            Reader reader;
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            is.close();
            String jsonString = writer.toString();
            quranTranslationOptionsJson = new JSONObject(jsonString);
            // Only the nested quranList object is kept; its keys become the option values and each
            // value supplies language_code, name and english_name.
            quranTranslationOptionsJson = quranTranslationOptionsJson.getJSONObject("quranList");
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Check stored Application settings
     */
    final void checkStoredSettings() {
        // The option is stored in the field before the language is selected, because selecting a
        // language leads to setTranslationOptions, which compares against it. A saved language not
        // found in the values array selects nothing.
        String quranTranslation = sharedPreferencesManager.getQuranTranslationLanguage();
        quranTranslationOption = sharedPreferencesManager.getQuranTranslationOption();

        for (int i = 0; i < quranTranslationsValues.length; i++) {
            if (quranTranslation.equals(quranTranslationsValues[i])) {
                labelledSpinnerQuranTranslationLanguage.setSelection(i);
                break;
            }
        }
    }
}
