/*
 * Robolectric tests for the main screen. Each test stores locations through TestSupport, starts
 * MainActivity with start(), then reads views, shadow intents, the alarm manager and the stored
 * preferences. Together they cover the location tabs, the time and countdown views, the empty
 * first-start state and its setup button, the menu entries and per-location themes. Views that are
 * not in the activity's own fields are reached by id, through data binding, or by casting their
 * background to a ColorDrawable.
 */
package evrovik.com.prayertimes.ui.main;

import static evrovik.com.prayertimes.TestSupport.istanbul;
import static evrovik.com.prayertimes.TestSupport.location;
import static evrovik.com.prayertimes.TestSupport.prefs;
import static evrovik.com.prayertimes.TestSupport.saveLocations;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.TestSupport;
import evrovik.com.prayertimes.databinding.ContentMainBinding;
import evrovik.com.prayertimes.themes.ThemeManager;
import evrovik.com.prayertimes.ui.credits.CreditsActivity;
import evrovik.com.prayertimes.ui.favorites.FavoriteDailyAyahsActivity;
import evrovik.com.prayertimes.ui.qibla.QiblaActivity;
import evrovik.com.prayertimes.ui.settings.SettingsActivity;
import evrovik.com.prayertimes.ui.setup.SetupActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before every test, so each activity started below already sees this system property
     * when it is created.
     */
    @Before
    public void pointTheDailyAyahNowhere() {
        // Sends the daily ayah requests to a local port instead of a real server.
        System.setProperty("quran.api.url", "http://127.0.0.1:1/");
    }

    @Test
    public void showsEachSavedLocationAsATabWithItsTimesAndARunningCountdown() {
        // Saved in this order, so the tab order asserted below follows the order of the arguments.
        saveLocations(istanbul(1), location(2, "Makkah", 21.4225, 39.8262, "Asia/Riyadh", 6));
        // Set before start(), so the activity reads it during setup.
        prefs().setAreNotificationsEnabled(true);
        MainActivity activity = start().get();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // One tab per saved location, titled with its short name.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Istanbul", tabs.getTabAt(0).getText().toString());
        assertEquals("Makkah", tabs.getTabAt(1).getText().toString());
        // Six prayer time views, each expected to hold a 24-hour style "hh:mm" text such as
        // "05:12".
        int[] times = {R.id.text_view_prayer_fajr_time, R.id.text_view_prayer_sunrise_time, R.id.text_view_prayer_dhuhr_time,
                R.id.text_view_prayer_asr_time, R.id.text_view_prayer_maghrib_time, R.id.text_view_prayer_isha_time};
        for (int id : times) {
            assertTrue(text(activity, id).matches("\\d\\d:\\d\\d"));
        }
        int[] countdowns = {R.id.text_view_prayer_fajr_countdown, R.id.text_view_prayer_sunrise_countdown,
                R.id.text_view_prayer_dhuhr_countdown, R.id.text_view_prayer_asr_countdown,
                R.id.text_view_prayer_maghrib_countdown, R.id.text_view_prayer_isha_countdown};
        // Counts the countdown views left visible; exactly one must show, formatted "hh:mm:ss",
        // for example "01:23:45".
        int shown = 0;
        for (int id : countdowns) {
            if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
                shown++;
                assertTrue(text(activity, id).matches("\\d\\d:\\d\\d:\\d\\d"));
            }
        }
        assertEquals(1, shown);
        // Opening the app arms the prayer alarm.
        AlarmManager alarmManager = activity.getSystemService(AlarmManager.class);
        // ShadowAlarmManager keeps the alarms set through it, so a non-null next alarm shows that
        // setting up the activity scheduled at least one.
        assertNotNull(shadowOf(alarmManager).getNextScheduledAlarm());
    }

    @Test
    public void firstStartOffersTheFirstLocationAndComingBackShowsIt() {
        // With no locations saved, the tab strip is hidden and the add-first-location button is
        // the way in.
        saveLocations();
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(View.GONE, tabs.getVisibility());

        View addFirstLocation = findButton(activity);
        assertEquals(View.VISIBLE, addFirstLocation.getVisibility());
        addFirstLocation.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), started.getComponent().getClassName());
        // Only the presence of the extra is checked, not its value; SetupActivity uses it to show
        // the Locations page alone.
        assertTrue(started.hasExtra("first_location"));

        // The setup screen saved a location; back on the main screen it shows.
        saveLocations(istanbul(1));
        // Pausing and resuming stands in for coming back from the setup screen; idle() then runs
        // the work posted by the resume before the views are read.
        controller.pause().resume();
        TestSupport.idle();
        tabs = controller.get().findViewById(R.id.tab_layout);
        assertEquals(1, tabs.getTabCount());
        // Once a location exists, the first-location button is hidden again.
        assertEquals(View.GONE, findButton(controller.get()).getVisibility());
        // Further locations come from the floating button.
        controller.get().findViewById(R.id.fab_new_location).performClick();
        started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("fab_new_location"));
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        saveLocations(istanbul(1));
        MainActivity activity = start().get();
        // clickMenuItem drives the options menu handler, and each getNextStartedActivity call
        // takes the next queued intent, so the four checks below read their intents in click
        // order.
        ShadowActivity shadow = shadowOf(activity);

        shadow.clickMenuItem(R.id.item_qibla);
        Intent qibla = shadow.getNextStartedActivity();
        assertEquals(QiblaActivity.class.getName(), qibla.getComponent().getClassName());
        // The coordinates travel as JSON, in the same form that QiblaActivityTest builds with Gson
        // for its own intent.
        assertEquals("{\"latitude\":41.0082,\"longitude\":28.9784}", qibla.getStringExtra("prayer_times_location_lat_lng"));
        assertEquals("Istanbul", qibla.getStringExtra("prayer_times_location_short_name"));
        shadow.clickMenuItem(R.id.item_favorite_daily_ayahs);
        assertEquals(FavoriteDailyAyahsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.item_settings);
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.item_credits);
        assertEquals(CreditsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingAThemeRecoloursTheScreenAndIsSaved() {
        saveLocations(istanbul(1), location(2, "Makkah", 21.4225, 39.8262, "Asia/Riyadh", 6));
        MainActivity activity = start().get();
        ViewPager themes = activity.findViewById(R.id.view_pager_themes);

        // Selecting page 3 of the theme pager picks theme 3 for the location currently shown;
        // idling a second lets the page change and its saves finish.
        themes.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Only the first location, the one on screen, takes theme 3; the second keeps theme 0.
        assertEquals(3, prefs().loadPrayerTimesLocationList().get(0).getThemeId());
        assertEquals(0, prefs().loadPrayerTimesLocationList().get(1).getThemeId());
        // ThemeManager returns colour arrays indexed by its constants; the toolbar, the theme
        // strip, the Fajr time and the daily ayah view must all use the theme-3 entries.
        assertEquals(ThemeManager.getMainActivityColors(activity, 3)[ThemeManager.TOOLBAR],
                color(activity.findViewById(R.id.toolbar)));
        assertEquals(ThemeManager.getMainActivityColors(activity, 3)[ThemeManager.TAB_LAYOUT], color(themes));
        assertEquals(ThemeManager.getPrayerTimesLocationColors(activity, 3)[ThemeManager.FAJR],
                color(activity.findViewById(R.id.text_view_prayer_fajr_time)));
        View dailyAyah = activity.findViewById(R.id.container_fragment_daily_ayah);
        // The daily ayah colour is read from the first child of its fragment container.
        assertEquals(ThemeManager.getDailyAyahFragmentColors(activity, 3)[ThemeManager.DAILY_AYAH],
                color(((ViewGroup) dailyAyah).getChildAt(0)));

        // The other location keeps its own theme, and the strip follows it.
        ((ViewPager) activity.findViewById(R.id.view_pager_prayer_times)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Moving to the second location turns the theme strip back to that location's theme 0 and
        // recolours the toolbar to match.
        assertEquals(0, themes.getCurrentItem());
        assertEquals(ThemeManager.getMainActivityColors(activity, 0)[ThemeManager.TOOLBAR],
                color(activity.findViewById(R.id.toolbar)));
        // The preferences now record page 1 as the last open page.
        assertEquals(1, prefs().getLastOpenViewPage(2));
    }

    /**
     * setup() takes the activity through create, start, resume and visible; idle() then drains
     * posted work. The controller is returned so tests can pause and resume the same activity
     * later.
     */
    private static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        return controller;
    }

    /**
     * DataBindingUtil.findBinding returns the binding that owns the theme pager, which gives the
     * first-location button as a binding field.
     */
    private static View findButton(MainActivity activity) {
        ContentMainBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.view_pager_themes));
        return binding.buttonAddFirstLocation;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only works for views with a plain colour background; any other drawable throws
     * ClassCastException and fails the test.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
