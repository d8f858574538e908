/*
 * Lets the user set up one dhikr counter home-screen widget: a text, a colour theme and a starting
 * count, shown in a live preview and stored per widget id in a private SharedPreferences file.
 * onCreate reads the widget id from the launching intent and wires the two text fields and two
 * spinners to this activity. The TextWatcher and spinner callbacks then update the preview and the
 * chosen theme index. The save menu item writes the values through savePrefs, asks
 * DhikrCounterWidgetProvider to redraw the widget, and returns the id with RESULT_OK, while
 * deletePrefs removes the same three keys.
 */
package evrovik.com.prayertimes.ui.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;

import evrovik.com.prayertimes.DhikrCounterWidgetProvider;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.themes.ThemeManager;
import evrovik.com.prayertimes.ui.misc.AutoResizeTextView;
import evrovik.com.prayertimes.ui.misc.LabelledSpinner;

/**
 * The configuration screen for the {@link DhikrCounterWidgetProvider DhikrCounterWidgetProvider}
 * AppWidget.
 */
public class DhikrCounterWidgetConfigureActivity extends AppCompatActivity
        implements TextWatcher, LabelledSpinner.OnItemChosenListener {

    /**
     * Name of the preferences file shared by savePrefs and deletePrefs; any reader of the stored
     * values must open the same name.
     */
    public static final String PREFS_NAME = "evrovik.com.prayertimes.DhikrCounterWidgetProvider";

    /**
     * Keys are this prefix, the widget id and one of the suffixes below, so the text for widget 42
     * is stored under appwidget_42text.
     */
    public static final String PREF_PREFIX_KEY = "appwidget_";
    public static final String OLD_PREFIX_DHIKR_COLOR = "color";

    public static final String _PREFIX_DHIKR_TEXT = "text";
    public static final String _PREFIX_DHIKR_THEME_ID = "theme";
    public static final String _PREFIX_DHIKR_COUNT = "count";

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries an id; savePrefs and the
     * provider calls use whatever value it holds.
     */
    private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    // field injection
    @BindView(R.id.text_view_dhikr_text_preview)
    AutoResizeTextView textViewDhikrTextPreview;
    @BindView(R.id.text_view_dhikr_count_preview)
    AutoResizeTextView textViewDhikrCountPreview;
    @BindView(R.id.linear_layout)
    LinearLayout linearLayoutColor;
    @BindView(R.id.edit_text_initial_value)
    EditText editTextInitialValue;
    @BindView(R.id.layout_edit_text_initial_value)
    TextInputLayout layoutEditTextInitialValue;
    @BindView(R.id.labelled_spinner_colors)
    LabelledSpinner labelledSpinnerColors;
    @BindView(R.id.edit_text_dhikr_text)
    EditText editTextDhikrText;
    @BindView(R.id.layout_edit_text_dhikr_text)
    TextInputLayout layoutEditTextDhikrText;
    @BindView(R.id.labelled_spinner_dhikr_examples)
    LabelledSpinner labelledSpinnerDhikrExamples;

    /**
     * Position chosen in the theme spinner, used directly as the theme index; it stays 0 if no
     * choice is ever reported.
     */
    private int dhikrThemeId;
    /**
     * Shown in the examples spinner after a prompt entry, so spinner position n maps to index n-1
     * of this array.
     */
    private static final String[] DHIKR_EXAMPLES = new String[]{
            "\u0627\u0644\u0644\u0647",
            "\u0627\u0644\u0644\u0647 \u0623\u064e\u0643\u0652\u0628\u064e\u0631",
            "\u0633\u0628\u062d\u0627\u0646 \u0627\u0644\u0644\u0647",
            "\u0627\u0644\u062d\u0645\u062f \u0644\u0644\u0647",
            "\u0644\u0627 \u0625\u0644\u0647 \u0625\u0644\u0627 \u0627\u0644\u0644\u0647"
    };

    public DhikrCounterWidgetConfigureActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Set before anything else so that leaving the screen without saving reports cancellation
        // to the widget host, which then drops the widget.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.widget_configure_dhikr_counter);
        ButterKnife.bind(this);

        setTitle(getResources().getString(R.string.widget_name_dhikr_counter));

        editTextInitialValue.setInputType(InputType.TYPE_CLASS_NUMBER);

        // populate themes/colors
        labelledSpinnerColors.setItemsArray(R.array.pref_application_theme_list);

        // populate examples
        ArrayList<String> dhikrExamples = new ArrayList<>(Arrays.asList(DHIKR_EXAMPLES));
        // The prompt takes position 0, which onItemChosen ignores, so picking it leaves the text
        // field unchanged.
        dhikrExamples.add(0, getResources().getString(R.string.dhikr_select_example));
        labelledSpinnerDhikrExamples.setItemsArray(dhikrExamples);

        // bind listeners
        editTextDhikrText.addTextChangedListener(this);
        // Both fields share one watcher, and afterTextChanged refreshes both previews whichever
        // field changed.
        editTextInitialValue.addTextChangedListener(this);
        labelledSpinnerColors.setOnItemChosenListener(this);
        labelledSpinnerDhikrExamples.setOnItemChosenListener(this);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
            );
        }

        // If they gave us an intent without the widget id, just bail.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Without a valid id there is no widget to configure, and the result stays
            // RESULT_CANCELED.
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.item_save) {
            String dhikrTextVal = editTextDhikrText.getText().toString();
            // An empty text blocks saving with a toast and keeps the screen open; the count is
            // optional.
            if (!dhikrTextVal.isEmpty()) {
                int countVal = 0;
                // An empty count field saves 0; otherwise the field is parsed as an int, so "33"
                // gives 33.
                if (!editTextInitialValue.getText().toString().isEmpty()) {
                    countVal = Integer.parseInt(editTextInitialValue.getText().toString());
                }
                savePrefs(
                        DhikrCounterWidgetConfigureActivity.this,
                        mAppWidgetId,
                        dhikrThemeId,
                        dhikrTextVal,
                        countVal
                );
                AppWidgetManager appWidgetManager =
                        AppWidgetManager.getInstance(DhikrCounterWidgetConfigureActivity.this);
                DhikrCounterWidgetProvider.updateAppWidget(
                        DhikrCounterWidgetConfigureActivity.this,
                        appWidgetManager,
                        mAppWidgetId
                );
                DhikrCounterWidgetProvider.partiallyUpdateAppWidget(
                        DhikrCounterWidgetConfigureActivity.this,
                        appWidgetManager,
                        mAppWidgetId
                );
                // The host expects the widget id back in the result intent to confirm the new
                // widget.
                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                setResult(RESULT_OK, resultValue);
                finish();
            } else {
                Toast.makeText(
                        DhikrCounterWidgetConfigureActivity.this,
                        getResources().getString(R.string.error_widget_dhikr_text_empty),
                        Toast.LENGTH_LONG
                ).show();
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        // The save item is reported as handled even when saving was refused.
        return true;
    }


    // region implements TextWatcher

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both previews read their fields directly instead of the passed Editable, so one callback
        // serves both watchers.
        textViewDhikrTextPreview.setText(editTextDhikrText.getText().toString());
        textViewDhikrCountPreview.setText(editTextInitialValue.getText().toString());
    }

    // endregion


    // region implements LabelledSpinner.OnItemChosenListener
    @Override
    public void onItemChosen(
            View labelledSpinner,
            AdapterView<?> adapterView,
            View itemView,
            int position,
            long id
    ) {
        switch (labelledSpinner.getId()) {
            case R.id.labelled_spinner_colors:
                // The spinner position becomes the theme index passed to savePrefs and to
                // ThemeManager for the preview background.
                dhikrThemeId = position;
                Drawable drawable = ThemeManager.getDhikrCounterWidgetDrawable(this, dhikrThemeId);
                // setBackground exists only from API 16 (Jelly Bean); older devices use
                // setBackgroundDrawable instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    linearLayoutColor.setBackground(drawable);
                } else {
                    linearLayoutColor.setBackgroundDrawable(drawable);
                }
                break;
            case R.id.labelled_spinner_dhikr_examples:
                if (position != 0) {
                    // Setting the text fires the TextWatcher, so the text preview follows the
                    // chosen example.
                    editTextDhikrText.setText(adapterView.getItemAtPosition(position).toString());
                }
                break;
        }
    }

    @Override
    public void onNothingChosen(View labelledSpinner, AdapterView<?> adapterView) {

    }

    // endregion


    // Write the prefix to the SharedPreferences object for this widget
    public static void savePrefs(
            Context context,
            int appWidgetId,
            int theme,
            String dhikrText,
            int dhikrCount
    ) {
        // commit() blocks until the values are written, so the widget update that follows in the
        // caller sees them.
        SharedPreferences.Editor sharedPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        // For widget 7 this gives appwidget_7, and each suffix is appended to it.
        String prefKey = PREF_PREFIX_KEY + appWidgetId;

        sharedPrefs.putString(prefKey + _PREFIX_DHIKR_TEXT, dhikrText);
        sharedPrefs.putInt(prefKey + _PREFIX_DHIKR_THEME_ID, theme);
        sharedPrefs.putInt(prefKey + _PREFIX_DHIKR_COUNT, dhikrCount);

        sharedPrefs.commit();
    }

    // Delete the prefix from the SharedPreferences object for this widget
    public static void deletePrefs(Context context, int appWidgetId) {
        SharedPreferences.Editor sharedPrefsEditor =
                context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        String prefKey = PREF_PREFIX_KEY + appWidgetId;

        sharedPrefsEditor.remove(prefKey + _PREFIX_DHIKR_TEXT);
        sharedPrefsEditor.remove(prefKey + _PREFIX_DHIKR_THEME_ID);
        sharedPrefsEditor.remove(prefKey + _PREFIX_DHIKR_COUNT);

        // apply() returns without waiting for the write to finish, unlike commit() in savePrefs.
        sharedPrefsEditor.apply();
    }
}
