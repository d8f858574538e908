/*
 * Builds the main screen from the saved location list: a prayer-times pager with one tab per
 * location, a theme pager whose page index is a theme id, and the daily ayah fragment. Fragments
 * report position changes and errors back through the listener methods. Edits made here go through
 * saveLocations, which also refreshes shownLocationsJson. onResume compares the stored list's JSON
 * with that copy and recreates the activity when another screen has changed it. The theme pager's
 * listener does the recolouring, so switching locations recolours the screen by moving that pager.
 */
package evrovik.com.prayertimes.ui.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import evrovik.com.prayertimes.PrayerTimesApplication;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.databinding.ActivityMainBinding;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;
import evrovik.com.prayertimes.prayertimesnotification.PrayerTimesNotificationManager;
import evrovik.com.prayertimes.prayertimespersistentnotification.PrayerTimesPersistentNotificationManager;
import evrovik.com.prayertimes.themes.ThemeManager;
import evrovik.com.prayertimes.ui.credits.CreditsActivity;
import evrovik.com.prayertimes.ui.dailyayah.DailyAyahFragment;
import evrovik.com.prayertimes.ui.favorites.FavoriteDailyAyahsActivity;
import evrovik.com.prayertimes.ui.misc.BlankFragment;
import evrovik.com.prayertimes.ui.misc.Callbacks;
import evrovik.com.prayertimes.ui.misc.MyAdapter;
import evrovik.com.prayertimes.ui.prayertimes.PrayerTimesFragment;
import evrovik.com.prayertimes.ui.qibla.QiblaActivity;
import evrovik.com.prayertimes.ui.settings.SettingsActivity;
import evrovik.com.prayertimes.ui.setup.SetupActivity;
import evrovik.com.prayertimes.update.UpdateManager;

import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_CHANGE_TO;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_LOAD;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_OPEN_INITIAL;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.CATEGORY_ERROR;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.CATEGORY_SETUP;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.CATEGORY_THEME;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_BUTTON_FIRST_LOCATION;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.SCREEN_PRAYER_TIMES;

/**
 * The launcher: one tab per saved location, each a PrayerTimesFragment, a theme strip above the
 * times and the daily ayah below them. With no saved location it offers to add the first one.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        PrayerTimesFragment.PrayerTimesLocationUpdateListener, DailyAyahFragment.ExpansionListener {

    @Inject
    Gson gson;
    @Inject
    MyTracker myTracker;
    @Inject
    PrayerTimesNotificationManager prayerTimesNotificationManager;
    @Inject
    PrayerTimesPersistentNotificationManager prayerTimesPersistentNotificationManager;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    private ActivityMainBinding binding;
    private ArrayList<PrayerTimesLocation> prayerTimesLocationList;
    private MyAdapter prayerTimesAdapter;
    private DailyAyahFragment dailyAyahFragment;
    /**
     * The saved list as this screen last read or wrote it. onResume compares it with the stored one
     * to show what the setup screens changed.
     */
    private String shownLocationsJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are built anew from the saved list, so none is restored with old arguments.
        super.onCreate(null);
        ((PrayerTimesApplication) getApplication()).getApplicationComponent().inject(this);

        // Older stored data is migrated before any location is read.
        if (sharedPreferencesManager.getVersionCode() != 498) {
            UpdateManager.update(this, sharedPreferencesManager);
        }

        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        // Set before setContentView, so the layout and its strings are inflated in the saved
        // application language rather than the device's.
        conf.locale = new Locale(sharedPreferencesManager.getApplicationLanguage());
        res.updateConfiguration(conf, res.getDisplayMetrics());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        Callbacks callbacks = new Callbacks();
        callbacks.clickListener = this;
        // Routes the content layout's clicks to onClick through this Callbacks holder.
        binding.contentMain.setCallbacks(callbacks);
        setSupportActionBar(binding.toolbar);

        prayerTimesLocationList = sharedPreferencesManager.loadPrayerTimesLocationList();
        // Serialised once here so onResume can tell whether the stored list changed while another
        // screen was in front.
        shownLocationsJson = gson.toJson(prayerTimesLocationList);

        setupPrayerTimesViewPager();
        // Must follow setupPrayerTimesViewPager: the starting theme is read from the location on
        // the prayer-times page that was just restored.
        setupThemesViewPager();

        dailyAyahFragment = new DailyAyahFragment();
        Bundle bundle = new Bundle();
        // The daily ayah starts in the current location's theme, or ThemeManager.DEFAULT when no
        // location is saved.
        bundle.putInt("init_theme", getCurrentThemeId());
        dailyAyahFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_fragment_daily_ayah, dailyAyahFragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        myTracker.setScreenName(SCREEN_PRAYER_TIMES);
        myTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Called on every resume, so notification settings changed on other screens are picked up
        // when the user returns.
        prayerTimesNotificationManager.toggleNotifications();
        // The persistent-notification manager is only called when at least one location is saved.
        if (!prayerTimesLocationList.isEmpty()) {
            prayerTimesPersistentNotificationManager.toggleConsistentNotifications();
        }

        // Compares whole JSON strings, so any stored change (a new location, a removal,
        // reordering, colours) recreates the screen. This screen's own saves do not, because
        // saveLocations refreshes shownLocationsJson.
        if (!gson.toJson(sharedPreferencesManager.loadPrayerTimesLocationList()).equals(shownLocationsJson)) {
            // Runs onCreate again, which rebuilds both pagers and every fragment from the stored
            // list.
            recreate();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_qibla:
                // The qibla needs a position, which an automatic location has only after its first fix.
                PrayerTimesLocation prayerTimesLocation = getCurrentLocation();
                // With no saved location, or one without coordinates yet, the item does nothing
                // but is still reported as handled.
                if (prayerTimesLocation != null && prayerTimesLocation.getLatLng() != null) {
                    Intent intent = new Intent(this, QiblaActivity.class);
                    // The LatLng is passed as a JSON string, so the receiving screen has to parse
                    // it back with Gson.
                    intent.putExtra("prayer_times_location_lat_lng", gson.toJson(prayerTimesLocation.getLatLng()));
                    intent.putExtra("prayer_times_location_short_name", prayerTimesLocation.getLocationShortName());
                    startActivity(intent);
                }
                return true;
            case R.id.item_favorite_daily_ayahs:
                startActivity(new Intent(this, FavoriteDailyAyahsActivity.class));
                return true;
            case R.id.item_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.item_credits:
                startActivity(new Intent(this, CreditsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The only click listener here is the "add first location" button.
     */
    @Override
    public void onClick(View view) {
        // Logs the analytics event before the setup screen opens.
        myTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_SETUP)
                .setAction(ACTION_OPEN_INITIAL)
                .setLabel(LABEL_BUTTON_FIRST_LOCATION)
                .build());
        Intent intent = new Intent(this, SetupActivity.class);
        // Marks this setup as the first location; the fab sends fab_new_location instead.
        intent.putExtra("first_location", true);
        startActivity(intent);
    }

    @Override
    public void updateLocation(int fragmentIndex, PrayerTimesLocation prayerTimesLocation) {
        // fragmentIndex comes from the fragment's arguments and equals the list index, because
        // pages are added in list order. set replaces the entry in place, so the list size and the
        // tab count stay equal.
        prayerTimesLocationList.set(fragmentIndex, prayerTimesLocation);
        saveLocations();
        // Only this tab's title is refreshed; the pager keeps its fragments.
        binding.tabLayout.getTabAt(fragmentIndex).setText(getTabTitle(prayerTimesLocation));
    }

    @Override
    public void getAddressError() {
        // Failures are only reported to analytics here; the fragment handles what the user sees.
        sendErrorEvent("Address");
    }

    @Override
    public void getTimeZoneError() {
        sendErrorEvent("Time Zone");
    }

    @Override
    public void expandDailyAyahFragment() {
        // The layout stays hidden until collapseDailyAyahFragment shows it again.
        binding.contentMain.linearLayoutPrayerTimesFragmentsCover.setVisibility(View.GONE);
    }

    @Override
    public void collapseDailyAyahFragment() {
        binding.contentMain.linearLayoutPrayerTimesFragmentsCover.setVisibility(View.VISIBLE);
    }

    private void setupPrayerTimesViewPager() {
        // With no location, only the add-first-location button shows; the tabs, theme strip and
        // fab are hidden, and the pager below gets an empty adapter.
        boolean hasLocations = !prayerTimesLocationList.isEmpty();
        binding.contentMain.buttonAddFirstLocation.setVisibility(hasLocations ? View.GONE : View.VISIBLE);
        binding.contentMain.viewPagerThemes.setVisibility(hasLocations ? View.VISIBLE : View.GONE);
        binding.tabLayout.setVisibility(hasLocations ? View.VISIBLE : View.GONE);
        binding.fabNewLocation.setVisibility(hasLocations ? View.VISIBLE : View.GONE);
        // Opens setup marked as a new location from the fab, unlike the first-location path in
        // onClick.
        binding.fabNewLocation.setOnClickListener(view ->
                startActivity(new Intent(this, SetupActivity.class).putExtra("fab_new_location", true)));

        // A new adapter is built on each onCreate, so the pages always mirror the stored list at
        // that moment.
        prayerTimesAdapter = new MyAdapter(getSupportFragmentManager());
        for (int i = 0; i < prayerTimesLocationList.size(); i++) {
            PrayerTimesFragment prayerTimesFragment = new PrayerTimesFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its location as JSON and its list index; the index comes back in
            // updateLocation.
            bundle.putString("prayer_times_location", gson.toJson(prayerTimesLocationList.get(i)));
            bundle.putInt("prayer_times_location_fragment_index", i);
            prayerTimesFragment.setArguments(bundle);
            prayerTimesAdapter.addFragment(prayerTimesFragment, getTabTitle(prayerTimesLocationList.get(i)));
        }
        ViewPager viewPager = binding.contentMain.viewPagerPrayerTimes;
        viewPager.setAdapter(prayerTimesAdapter);
        // Creates one tab per adapter page, titled with getTabTitle.
        binding.tabLayout.setupWithViewPager(viewPager);
        // Tapping the shown location's tab again asks it for a new position; a manual one ignores it.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ((PrayerTimesFragment) prayerTimesAdapter.getItem(tab.getPosition())).acquireNewGpsLocation();
            }
        });
        // Restored before the page listener is added below, so this first move is neither saved
        // again nor passed on to the theme strip.
        viewPager.setCurrentItem(sharedPreferencesManager.getLastOpenViewPage(prayerTimesLocationList.size()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Remembers the page so the next launch opens on the same location.
                sharedPreferencesManager.setLastOpenViewPage(position);
                // The theme strip follows the location; its listener recolours the screen.
                binding.contentMain.viewPagerThemes.setCurrentItem(getCurrentThemeId());
            }
        });
    }

    private void setupThemesViewPager() {
        MyAdapter themesAdapter = new MyAdapter(getSupportFragmentManager());
        for (String themeName : getResources().getStringArray(R.array.pref_application_theme_list)) {
            // Pages are blank; the index of each name in pref_application_theme_list is used as
            // its theme id.
            themesAdapter.addFragment(new BlankFragment(), themeName);
        }
        int themeId = getCurrentThemeId();
        binding.contentMain.viewPagerThemes.setAdapter(themesAdapter);
        binding.contentMain.viewPagerThemes.setCurrentItem(themeId);
        // Applied directly because the page listener that normally recolours is not attached yet.
        setMainActivityColors(themeId);
        // Added after the first setCurrentItem, so only later page changes reach it.
        binding.contentMain.viewPagerThemes.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page position is passed as the theme id.
                changeTheme(position);
            }
        });
    }

    /**
     * Applies a theme page. Only a theme other than the location's own is saved, since moving to
     * another location also moves the theme strip to that location's theme.
     */
    private void changeTheme(int themeId) {
        int index = binding.contentMain.viewPagerPrayerTimes.getCurrentItem();
        PrayerTimesLocation prayerTimesLocation = prayerTimesLocationList.get(index);
        // For example, on location 0 with theme 2, swiping the strip to 3 saves theme 3 for
        // location 0. Moving to location 1, whose theme is 3, moves the strip to 3, which equals
        // its own theme, so nothing is saved.
        if (prayerTimesLocation.getThemeId() != themeId) {
            myTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(CATEGORY_THEME)
                    .setAction(ACTION_CHANGE_TO)
                    .setLabel(String.valueOf(prayerTimesAdapter.getPageTitle(index)) + " " + themeId)
                    .build());
            // The location's colours are replaced with the new theme's set, saved, and handed to
            // its fragment so its page recolours at once.
            prayerTimesLocation.setColors(ThemeManager.getPrayerTimesLocationColors(this, themeId));
            saveLocations();
            ((PrayerTimesFragment) prayerTimesAdapter.getItem(index)).updatePrayerTimesLocation(prayerTimesLocation);
        }
        // The screen colours and the ayah background follow every theme page change, whether it
        // was saved or not.
        setMainActivityColors(themeId);
        dailyAyahFragment.animateDailyAyahBackground(themeId);
    }

    private void setMainActivityColors(int themeId) {
        // One colour array per theme, read by ThemeManager's index constants.
        int[] colors = ThemeManager.getMainActivityColors(this, themeId);
        binding.toolbar.setBackgroundColor(colors[ThemeManager.TOOLBAR]);
        binding.tabLayout.setBackgroundColor(colors[ThemeManager.TAB_LAYOUT]);
        binding.contentMain.viewPagerThemes.setBackgroundColor(colors[ThemeManager.TAB_LAYOUT]);
        binding.tabLayout.setSelectedTabIndicatorColor(colors[ThemeManager.TAB_LAYOUT_SELECTED_TAB_INDICATOR]);
        // The status bar colour can only be set from API 21 (Lollipop) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(colors[ThemeManager.STATUS_BAR]);
        }
    }

    private void saveLocations() {
        sharedPreferencesManager.savePrayerTimesList(prayerTimesLocationList);
        // Re-reads what was stored rather than serialising the in-memory list, so the copy matches
        // exactly what onResume will load and this screen's own saves never trigger recreate().
        shownLocationsJson = gson.toJson(sharedPreferencesManager.loadPrayerTimesLocationList());
    }

    private void sendErrorEvent(String label) {
        myTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ERROR)
                .setAction(ACTION_LOAD)
                .setLabel(label)
                .build());
    }

    /**
     * Null when no location is saved.
     */
    private PrayerTimesLocation getCurrentLocation() {
        // Indexes the list by the prayer-times pager's current page, so the pager must already
        // hold one page per saved location.
        return prayerTimesLocationList.isEmpty() ? null
                : prayerTimesLocationList.get(binding.contentMain.viewPagerPrayerTimes.getCurrentItem());
    }

    private int getCurrentThemeId() {
        PrayerTimesLocation prayerTimesLocation = getCurrentLocation();
        // Falls back to the default theme so the ayah fragment and theme strip still have a page
        // when the list is empty.
        return prayerTimesLocation == null ? ThemeManager.DEFAULT : prayerTimesLocation.getThemeId();
    }

    private CharSequence getTabTitle(PrayerTimesLocation prayerTimesLocation) {
        // Tabs show their text in capitals, so the automatic title is upper-cased here to keep its
        // location icon span.
        return prayerTimesLocation.isAutomatic()
                ? prayerTimesLocation.getAutomaticLocationShortName(this, true)
                : prayerTimesLocation.getLocationShortName();
    }
}
