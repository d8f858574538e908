/*
 * onCreateView inflates the data-bound layout and onViewCreated injects the preferences manager,
 * then fills a single-choice list. The list shows the language names and checks the row whose
 * stored value matches the current language. onItemClick writes a new value and recreates the
 * activity, and the rebuilt view checks that value.
 */
package evrovik.com.prayertimes.ui.setup;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Arrays;

import javax.inject.Inject;

import evrovik.com.prayertimes.PrayerTimesApplication;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.databinding.FragmentSetupLanguageBinding;

/**
 * Setup page for the application language. A new choice is stored at once and the activity is
 * recreated, so that SetupActivity applies the new locale.
 */
public class SetupLanguageFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Injected in onViewCreated, so it is still null in onCreateView.
     */
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    private FragmentSetupLanguageBinding binding;
    /**
     * Parallel to the displayed language names: row i stores languageValues[i].
     */
    private String[] languageValues;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setup_language, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((PrayerTimesApplication) getActivity().getApplication()).getApplicationComponent().inject(this);

        binding.textViewTitle.setText(R.string.pref_language_title);
        // The value and name arrays must keep the same order and length, since one position
        // indexes both.
        languageValues = getResources().getStringArray(R.array.pref_application_language_list_values);
        binding.listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice,
                android.R.id.text1, getResources().getStringArray(R.array.pref_application_language_list)));
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // indexOf gives -1 when the stored language is not among the values.
        binding.listView.setItemChecked(Arrays.asList(languageValues).indexOf(sharedPreferencesManager.getApplicationLanguage()), true);
        binding.listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the language already stored does nothing, so the activity is not recreated
        // needlessly.
        if (!languageValues[position].equals(sharedPreferencesManager.getApplicationLanguage())) {
            sharedPreferencesManager.setApplicationLanguage(languageValues[position]);
            getActivity().recreate();
        }
    }
}
