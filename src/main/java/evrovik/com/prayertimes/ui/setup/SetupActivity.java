/*
 * Runs the setup flow as a ViewPager of fragments for language, locations, notifications and Quran
 * translation, with tabs and a Previous/Next bottom bar. onCreate injects dependencies and applies
 * the stored app language before inflating the layout. It then picks the pages from the launching
 * intent: either one page with Up navigation and no tabs or bottom bar, or all four pages in
 * order. updateBottomBar keeps the buttons in step with the current page on each page change. Next
 * on the final page ends the activity with RESULT_OK. Analytics receives a screen view on each
 * resume, and on back press a success or failure event that depends on whether any location is
 * stored.
 */
package evrovik.com.prayertimes.ui.setup;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import java.util.Locale;

import javax.inject.Inject;

import evrovik.com.prayertimes.PrayerTimesApplication;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.databinding.ActivitySetupBinding;
import evrovik.com.prayertimes.ui.misc.Callbacks;
import evrovik.com.prayertimes.ui.misc.MyAdapter;

import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_CLOSE;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.CATEGORY_SETUP;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_FAILED;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_SUCCEED;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.SCREEN_SETUP;

public class SetupActivity extends AppCompatActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * These page ids match the tab_index values sent by the settings screen and the order in which
     * setupViewPager adds pages.
     */
    private static final int PAGE_APPLICATION_LANGUAGE = 0;
    private static final int PAGE_LOCATIONS = 1;
    private static final int PAGE_NOTIFICATIONS = 2;
    private static final int PAGE_QURAN_TRANSLATION = 3;

    /**
     * Both binding and adapter are set in onCreate; the page and click handlers and
     * updateBottomBar read them.
     */
    private ActivitySetupBinding binding;
    private MyAdapter adapter;

    /**
     * Filled by the application component's inject call in onCreate and null before it.
     */
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    MyTracker myTracker;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PrayerTimesApplication) getApplication()).getApplicationComponent().inject(this);

        // Injection above must come before this read. The locale is applied before setContentView
        // so the inflated layout and the tab titles read from resources below use the stored
        // language.
        String language = sharedPreferencesManager.getApplicationLanguage();
        setApplicationLanguage(language);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup);
        Callbacks callbacks = new Callbacks();
        callbacks.clickListener = this;
        binding.contentSetup.setCallbacks(callbacks);

        setSupportActionBar(binding.toolbar);

        Intent intent = getIntent();
        adapter = new MyAdapter(getSupportFragmentManager());
        // Either location extra takes precedence over tab_index. A tab_index extra without an int
        // value falls back to page 0, and no extra at all builds the full four-page setup.
        if (intent.hasExtra("first_location")
                || intent.hasExtra("fab_new_location")) {
            setupSingleViewPager(PAGE_LOCATIONS);
        } else if (intent.hasExtra("tab_index")) {
            setupSingleViewPager(intent.getIntExtra("tab_index", 0));
        } else {
            setupViewPager();
        }

        // The adapter is filled before it is attached, and the tabs are tied to the pager
        // afterwards, so they are built from the adapter's page titles.
        binding.contentSetup.viewPager.setAdapter(adapter);
        binding.contentSetup.viewPager.addOnPageChangeListener(this);
        binding.tabLayout.setupWithViewPager(binding.contentSetup.viewPager);
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // onPageSelected does not fire for the page shown at start, so the buttons are set once
        // here.
        updateBottomBar();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity, but the item is still passed to the superclass and its result
        // is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is set before the hit is sent so the view is recorded under the setup
        // screen.
        myTracker.setScreenName(SCREEN_SETUP);
        myTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // The outcome is judged by the stored location list. Any location counts as success and
        // the count is sent as the event value, e.g. 2 locations sends value 2. An empty list
        // sends a failure event with no value.
        int prayerTimesLocationListSize = sharedPreferencesManager.loadPrayerTimesLocationList().size();
        if (prayerTimesLocationListSize > 0) {
            myTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(CATEGORY_SETUP)
                    .setAction(ACTION_CLOSE)
                    .setLabel(LABEL_SUCCEED)
                    .setValue(prayerTimesLocationListSize)
                    .build());
        } else {
            myTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(CATEGORY_SETUP)
                    .setAction(ACTION_CLOSE)
                    .setLabel(LABEL_FAILED)
                    .build());
        }

        // Default back handling runs after the event, whichever label was sent.
        super.onBackPressed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPageSelected(int position) {
        updateBottomBar();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View view) {
        Intent returnIntent;
        // Both neighbours are computed from the current page up front; updateBottomBar hides
        // Previous on page 0.
        int prevPos = binding.contentSetup.viewPager.getCurrentItem() - 1;
        int nextPos = binding.contentSetup.viewPager.getCurrentItem() + 1;

        switch (view.getId()) {
            case R.id.button_prev:
                binding.contentSetup.viewPager.setCurrentItem(prevPos);
                // The tab indicator is moved explicitly so it matches the new page.
                binding.tabLayout.setScrollPosition(prevPos, 0, true);
                break;
            case R.id.button_next:
                // Next on the last page ends setup with RESULT_OK and an empty intent instead of
                // paging; for example, nextPos is 4 with four pages, or 1 with a single page.
                if (nextPos == adapter.getCount()) {
                    returnIntent = new Intent();
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    binding.contentSetup.viewPager.setCurrentItem(nextPos);
                    binding.tabLayout.setScrollPosition(nextPos, 0, true);
                }
                break;
        }
    }

    /**
     * Set Application Language into the resources configuration
     *
     * @param language Locale language
     */
    private void setApplicationLanguage(String language) {
        // Builds a Locale from the stored language string and writes it into the current resources
        // configuration, so later resource lookups in this activity use it.
        Locale myLocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Setup single view pagers
     *
     * @param pageId Selected page id
     */
    private void setupSingleViewPager(int pageId) {
        // In single-page mode, Up is the way out, because the bottom bar with its Next/Done button
        // is hidden.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Hide tab and bottom bar
        if (binding.contentSetup.linearLayoutBottomBar != null) {
            binding.tabLayout.setVisibility(View.GONE);
            binding.contentSetup.linearLayoutBottomBar.setVisibility(View.GONE);
        }

        // Add a fragment to adapter
        switch (pageId) {
            case PAGE_APPLICATION_LANGUAGE:
                adapter.addFragment(new SetupLanguageFragment(), getResources().getString(R.string.pref_language_title));
                break;
            case PAGE_LOCATIONS:
                adapter.addFragment(new SetupLocationListFragment(), getResources().getString(R.string.locations));
                break;
            case PAGE_NOTIFICATIONS:
                adapter.addFragment(new SetupNotificationsFragment(), getResources().getString(R.string.pref_application_notification_menu));
                break;
            case PAGE_QURAN_TRANSLATION:
                adapter.addFragment(new SetupAyahTranslationFragment(), getResources().getString(R.string.translation));
                break;
        }
    }

    /**
     * Setup view pagers
     */
    private void setupViewPager() {
        // Add fragments to adapter
        adapter.addFragment(new SetupLanguageFragment(), getResources().getString(R.string.pref_language_title));
        adapter.addFragment(new SetupLocationListFragment(), getResources().getString(R.string.locations));
        adapter.addFragment(new SetupNotificationsFragment(), getResources().getString(R.string.pref_application_notification_menu));
        adapter.addFragment(new SetupAyahTranslationFragment(), getResources().getString(R.string.translation));
    }

    /**
     * Update bottom bar views based on current ViewPager position
     */
    private void updateBottomBar() {
        // position is the 1-based page number. With four pages, index 3 gives 4, which equals the
        // count, so Next becomes Done with the finish style. Index 0 gives 1, decremented to 0,
        // which hides Previous. A single-page adapter shows Done at once.
        int position = binding.contentSetup.viewPager.getCurrentItem() + 1;
        if (position == adapter.getCount()) {
            binding.contentSetup.buttonNext.setText(R.string.done);
            binding.contentSetup.buttonNext.setBackgroundResource(R.drawable.finish_background);
            binding.contentSetup.buttonNext.setTextColor(ContextCompat.getColor(this, R.color.tealAccent));
        } else {
            binding.contentSetup.buttonNext.setText(R.string.next);
            binding.contentSetup.buttonNext.setBackgroundResource(R.drawable.selectable_item_background);
            binding.contentSetup.buttonNext.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        }

        position--;
        // INVISIBLE rather than GONE keeps the button's space, so the bar layout does not shift
        // when paging.
        binding.contentSetup.buttonPrev.setVisibility(position <= 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
