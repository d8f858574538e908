/*
 * Lets the user pick a saved location and a show-name-and-date option for a newly placed countdown
 * home-screen widget, shows a live preview, and on save stores the choice under keys built from
 * the widget id. onCreate loads the locations, fills the spinner and reads the widget id from the
 * launching intent. The spinner and checkbox callbacks redraw the preview through
 * showWidgetLivePreview, which reads prayerTimesLocationIndex. The save menu item stores the
 * settings, asks PrayerTimesCountdownWidget to redraw and returns RESULT_OK with the same id. Any
 * other exit keeps the CANCELED result set at the start, and deletePrefs removes the same keys.
 */
package evrovik.com.prayertimes.ui.widgets.prayertimescountdown;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import evrovik.com.prayertimes.PrayerTimesApplication;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.databinding.WidgetPrayerTimesCountdownConfigureBinding;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;
import evrovik.com.prayertimes.ui.misc.LabelledSpinner;
import evrovik.com.prayertimes.util.DateUtil;

import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_NEW;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.CATEGORY_WIDGET;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_FAILED;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.SCREEN_PRAYER_TIMES_COUNTDOWN_WIDGET_CONFIGURE;

public class PrayerTimesCountdownWidgetConfigureActivity
        extends AppCompatActivity
        implements LabelledSpinner.OnItemChosenListener, CompoundButton.OnCheckedChangeListener {

    //========================================================================
    // Variables
    //========================================================================

    private WidgetPrayerTimesCountdownConfigureBinding binding;

    /**
     * The default 0 equals AppWidgetManager.INVALID_APPWIDGET_ID, so when the intent has no extras
     * the id check in onCreate still finishes the activity.
     */
    private int prayerTimesCountdownWidgetId = 0;
    private ArrayList<PrayerTimesLocation> prayerTimesLocationList;
    /**
     * Position last chosen in the spinner, used as an index into prayerTimesLocationList. It
     * starts at 0, so the first preview and a save made before any choice both use the first
     * location.
     */
    private int prayerTimesLocationIndex;


    //========================================================================
    // Constants
    //========================================================================

    static final String PREFS_NAME = "evrovik.com.prayertimes.ui.widgets.prayertimescountdown.PrayerTimesCountdownWidget";
    /**
     * A stored key is PREF_PREFIX_KEY, then the widget id, then one of the two suffixes below,
     * with no separator: widget 42 gives "appwidget_42locationId" and
     * "appwidget_42showLocationNameAndDate".
     */
    static final String PREF_PREFIX_KEY = "appwidget_";

    static final String _PREFIX_LOCATION_ID = "locationId";
    static final String _PREFIX_SHOW_LOCATION_NAME_AND_DATE = "showLocationNameAndDate";


    //========================================================================
    // Injectors
    //========================================================================

    @Inject
    MyTracker myTracker;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;


    //========================================================================
    // Lifecycle
    //========================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);

        ((PrayerTimesApplication) getApplication()).getApplicationComponent().inject(this);

        // The binding must exist before the listeners are attached and before
        // showWidgetLivePreview runs, since both go through it.
        binding = DataBindingUtil.setContentView(this, R.layout.widget_prayer_times_countdown_configure);

        // Everything below needs this list to be non-empty, because both the preview and the save
        // index into it.
        prayerTimesLocationList = sharedPreferencesManager.loadPrayerTimesLocationList();


        // No locations found
        if (prayerTimesLocationList.isEmpty()) {
            // With no locations there is nothing to configure, so the activity sends a
            // failed-widget event, shows a toast and finishes with the CANCELED result, which
            // makes the host drop the widget.
            myTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(CATEGORY_WIDGET)
                    .setAction(ACTION_NEW)
                    .setLabel(LABEL_FAILED)
                    .build());

            Toast.makeText(this,
                    this.getResources().getString(R.string.no_locations_found),
                    Toast.LENGTH_LONG).show();

            finish();

        } else {
            // Turn the location list into the spinner's text items
            List<String> prayerTimesStringList = Stream.of(prayerTimesLocationList)
                    .map(PrayerTimesLocation::toString)
                    .collect(Collectors.toList());

            // Spinner items keep list order, so a spinner position is also the index of that
            // location in prayerTimesLocationList.
            binding.labelledSpinnerPrayerCountdownLocation.setItemsArray(prayerTimesStringList);
            binding.labelledSpinnerPrayerCountdownLocation.setOnItemChosenListener(this);
            binding.checkBoxShowLocationNameAndDate.setOnCheckedChangeListener(this);

            this.setTitle(this.getResources().getString(R.string.widget_prayer_times_countdown));

            // Find the widget id from the intent.
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // If the extras lack this key, the id falls back to INVALID_APPWIDGET_ID, which
                // the check below handles.
                prayerTimesCountdownWidgetId = extras.getInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

                // The preview is drawn before the id check below, using the current index, which
                // is still 0 at this point.
                showWidgetLivePreview();
            }

            // If this activity was started with an intent without an app widget ID, finish with an error.
            if (prayerTimesCountdownWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                // Sends the same failed event as the empty-list case, and finishing here keeps the
                // CANCELED result.
                myTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(CATEGORY_WIDGET)
                        .setAction(ACTION_NEW)
                        .setLabel(LABEL_FAILED)
                        .build());

                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the save item that onOptionsItemSelected handles through R.id.item_save.
        getMenuInflater().inflate(R.menu.save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.item_save:
                final Context context = PrayerTimesCountdownWidgetConfigureActivity.this;
                // Uses the index last set by the spinner, or 0 if nothing was chosen.
                PrayerTimesLocation prayerTimesLocation = prayerTimesLocationList.get(prayerTimesLocationIndex);

                // The label records the checkbox state, for example "showLocationNameAndDate =
                // true".
                myTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(CATEGORY_WIDGET)
                        .setAction(ACTION_NEW)
                        .setLabel("showLocationNameAndDate = " + binding.checkBoxShowLocationNameAndDate.isChecked())
                        .build());

                // Store the chosen location and option for this widget
                PrayerTimesCountdownWidgetConfigureActivity.savePrefs(
                        PrayerTimesCountdownWidgetConfigureActivity.this, prayerTimesCountdownWidgetId,
                        prayerTimesLocation.getLocationId(), binding.checkBoxShowLocationNameAndDate.isChecked());

                // It is the responsibility of the configuration activity to update the app widget
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                // savePrefs runs before this call. Its apply() puts the values into the in-memory
                // preferences at once and writes them to disk in the background.
                PrayerTimesCountdownWidget.updateAppWidget(
                        context, appWidgetManager, prayerTimesCountdownWidgetId);

                // Make sure we pass back the original appWidgetId
                Intent resultValue = new Intent();
                // The host matches the result by this id, so it must be the same id the intent
                // delivered.
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, prayerTimesCountdownWidgetId);
                // Only this RESULT_OK replaces the CANCELED result set in onCreate, so the host
                // keeps the widget only when the user saves.
                setResult(RESULT_OK, resultValue);

                finish();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is set before the screen-view hit so the hit carries it. This runs on
        // every resume, so coming back to the activity logs another view.
        myTracker.setScreenName(SCREEN_PRAYER_TIMES_COUNTDOWN_WIDGET_CONFIGURE);
        myTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    //========================================================================
    // Spinner and checkbox listeners
    //========================================================================

    @Override
    public void onItemChosen(View labelledSpinner, AdapterView<?> adapterView, View itemView, int position, long id) {
        // Only the location spinner is handled, and views with other ids are ignored.
        switch (labelledSpinner.getId()) {
            case R.id.labelled_spinner_prayer_countdown_location:
                // Store the position before redrawing, because showWidgetLivePreview reads the
                // location through this field.
                prayerTimesLocationIndex = position;
                showWidgetLivePreview();
                break;
        }
    }

    /**
     * Choosing nothing keeps the previous index and preview.
     */
    @Override
    public void onNothingChosen(View labelledSpinner, AdapterView<?> adapterView) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is not used here because showWidgetLivePreview reads the checkbox itself to
        // decide whether the name-and-date line is visible.
        showWidgetLivePreview();
    }


    //========================================================================
    // Helpers
    //========================================================================

    private void showWidgetLivePreview() {
        // Redraws the whole preview from the location at prayerTimesLocationIndex and the current
        // checkbox state. It is called from onCreate, from the spinner and from the checkbox.
        PrayerTimesLocation widgetPrayerTimesLocation = prayerTimesLocationList.get(prayerTimesLocationIndex);

        // Today's times are computed first, then the next prayer. The next-prayer id, time left,
        // clock strings and progress read below all come from these two calls.
        widgetPrayerTimesLocation.calculateTodayPrayerTimes();
        widgetPrayerTimesLocation.calculateForNextPrayer();

        int prayerNameAndDateColor = widgetPrayerTimesLocation.getDateBackgroundColor();
        int prayerNowColor;
        int prayerNextColor;
        String prayerNowName;
        String prayerNextName;

        // Pick the current and next prayer from the next prayer id
        switch (widgetPrayerTimesLocation.getNextPrayerId()) {
            // Each id picks a consecutive pair: for example, an id of 3 shows Dhuhr as the current
            // entry and Asr as the next. Any id without its own case falls to the default pair,
            // with Isha current and Fajr next.
            case 1:
                prayerNowColor = widgetPrayerTimesLocation.getFajrTimeBackgroundColor();
                prayerNowName = this.getResources().getString(R.string.fajr);
                prayerNextColor = widgetPrayerTimesLocation.getSunriseTimeBackgroundColor();
                prayerNextName = this.getResources().getString(R.string.sunrise);
                break;

            case 2:
                prayerNowColor = widgetPrayerTimesLocation.getSunriseTimeBackgroundColor();
                prayerNowName = this.getResources().getString(R.string.sunrise);
                prayerNextColor = widgetPrayerTimesLocation.getDhuhrTimeBackgroundColor();
                prayerNextName = this.getResources().getString(R.string.dhuhr);
                break;

            case 3:
                prayerNowColor = widgetPrayerTimesLocation.getDhuhrTimeBackgroundColor();
                prayerNowName = this.getResources().getString(R.string.dhuhr);
                prayerNextColor = widgetPrayerTimesLocation.getAsrTimeBackgroundColor();
                prayerNextName = this.getResources().getString(R.string.asr);
                break;

            case 5:
                prayerNowColor = widgetPrayerTimesLocation.getAsrTimeBackgroundColor();
                prayerNowName = this.getResources().getString(R.string.asr);
                prayerNextColor = widgetPrayerTimesLocation.getMaghribTimeBackgroundColor();
                prayerNextName = this.getResources().getString(R.string.maghrib);
                break;

            case 6:
                prayerNowColor = widgetPrayerTimesLocation.getMaghribTimeBackgroundColor();
                prayerNowName = this.getResources().getString(R.string.maghrib);
                prayerNextColor = widgetPrayerTimesLocation.getIshaTimeBackgroundColor();
                prayerNextName = this.getResources().getString(R.string.isha);
                break;

            default:
                prayerNowColor = widgetPrayerTimesLocation.getIshaTimeBackgroundColor();
                prayerNowName = this.getResources().getString(R.string.isha);
                prayerNextColor = widgetPrayerTimesLocation.getFajrTimeBackgroundColor();
                prayerNextName = this.getResources().getString(R.string.fajr);
        }

        // All colors come from the location object, so the preview uses that location's own
        // per-prayer colors.
        binding.textViewPrayerLocationNameDate.setBackgroundColor(prayerNameAndDateColor);
        binding.textViewPrayerTimeNow.setBackgroundColor(prayerNowColor);
        binding.textViewPrayerTimeNext.setBackgroundColor(prayerNextColor);

        // Joins the short name and the date, formatted in the app language, with " - ", for
        // example "<short name> - <date>".
        String shortNameWithDate = String.format(
                "%s - %s",
                widgetPrayerTimesLocation.getLocationShortName(),
                DateUtil.getDateForLocale(widgetPrayerTimesLocation, sharedPreferencesManager.getApplicationLanguage())
        );

        // Show or not location name and date
        binding.textViewPrayerLocationNameDate.setVisibility(
                binding.checkBoxShowLocationNameAndDate.isChecked() ? View.VISIBLE : View.GONE
        );

        binding.textViewPrayerLocationNameDate.setText(shortNameWithDate);

        binding.textViewPrayerNameNow.setText(prayerNowName);
        // The time left sits in the current-prayer row, while the next row shows the next prayer's
        // clock time.
        binding.textViewPrayerLeftNow.setText(widgetPrayerTimesLocation.getNextPrayerTimeLeftNoSeconds());
        binding.textViewPrayerTimeNow.setText(widgetPrayerTimesLocation.getNowPrayerTimeString());

        binding.textViewPrayerNameNext.setText(prayerNextName);
        binding.textViewPrayerTimeNext.setText(widgetPrayerTimesLocation.getNextPrayerTimeString());

        // The progress image is built by the widget class with the current prayer's color and the
        // value from getCompletedTillNextPrayer.
        binding.imageViewPrayerLeftProgressNow.setImageBitmap(
                PrayerTimesCountdownWidget.getProgressBackground(
                        this, prayerNowColor, widgetPrayerTimesLocation.getCompletedTillNextPrayer()));
    }


    //========================================================================
    // Prefs
    //========================================================================

// Write the settings of this widget to the SharedPreferences object
    private static void savePrefs(Context context, int appWidgetId, int locationId, boolean showLocationNameAndDate) {
        // Opens the file named by PREFS_NAME in private mode. It is called only from the save
        // item, after the location has been resolved to its locationId.
        SharedPreferences.Editor sharedPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        String prefsKey = PREF_PREFIX_KEY + appWidgetId;
        sharedPrefs.putInt(prefsKey + _PREFIX_LOCATION_ID, locationId);
        sharedPrefs.putBoolean(prefsKey + _PREFIX_SHOW_LOCATION_NAME_AND_DATE, showLocationNameAndDate);
        // apply() returns before the disk write finishes and reports no failure.
        sharedPrefs.apply();
    }

// Delete the settings of this widget from the SharedPreferences object
    public static void deletePrefs(Context context, int appWidgetId) {
        // Removes only the two keys savePrefs writes for this id and leaves other widgets'
        // settings alone. Removing a key that is absent changes nothing.
        SharedPreferences.Editor sharedPrefsEditor = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        String prefsKey = PREF_PREFIX_KEY + appWidgetId;
        sharedPrefsEditor.remove(prefsKey + _PREFIX_LOCATION_ID);
        sharedPrefsEditor.remove(prefsKey + _PREFIX_SHOW_LOCATION_NAME_AND_DATE);
        sharedPrefsEditor.apply();
    }

}
