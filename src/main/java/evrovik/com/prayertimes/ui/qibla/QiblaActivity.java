/*
 * Screen that shows the qibla direction for one saved location. It reads the location's lat/lng
 * string and short name from the starting intent. It titles itself with the name and shows a
 * standing warning snackbar. It then hosts a QiblaFragment that gets the lat/lng string as its
 * argument. Opening, closing, acknowledging the warning and each resume are reported through the
 * injected MyTracker.
 */
package evrovik.com.prayertimes.ui.qibla;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import javax.inject.Inject;

import evrovik.com.prayertimes.PrayerTimesApplication;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.databinding.ActivityQiblaBinding;

import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_CLOSE;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_OPEN;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_UNDERSTOOD;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.CATEGORY_QIBLA;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.SCREEN_QIBLA;

public class QiblaActivity extends AppCompatActivity {

    private ActivityQiblaBinding binding;
    @Inject MyTracker myTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PrayerTimesApplication) getApplication()).getApplicationComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qibla);

        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so returning from the background also counts
        // as a screen view.
        myTracker.setScreenName(SCREEN_QIBLA);
        myTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onBackPressed() {
        // Sent before super.onBackPressed(), which may finish the activity; the label is the title
        // set from the location's short name.
        myTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_QIBLA)
                .setAction(ACTION_CLOSE)
                .setLabel(getTitle().toString())
                .build());
        super.onBackPressed();
    }

    private void initialize() {
        // Precondition: the launching intent must carry extras. If it has none, getExtras()
        // returns null and this throws. A missing key just yields null strings.
        Bundle extras = getIntent().getExtras();
        String latLngString = extras.getString("prayer_times_location_lat_lng");
        final String shortName = extras.getString("prayer_times_location_short_name");

        setTitle(shortName);

        // LENGTH_INDEFINITE keeps the warning on screen until the user taps the action or it is
        // dismissed another way. The tap only logs an event; the snackbar's own dismissal handles
        // hiding.
        Snackbar.make(binding.relativeLayout, getString(R.string.qibla_warning), Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.understood), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myTracker.send(new HitBuilders.EventBuilder()
                                .setCategory(CATEGORY_QIBLA)
                                .setAction(ACTION_UNDERSTOOD)
                                .build());
                    }
                }).show();

        myTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_QIBLA)
                .setAction(ACTION_OPEN)
                .setLabel(shortName)
                .build());

        // setup container
        QiblaFragment qiblaFragment = new QiblaFragment();
        // The lat/lng is passed on still in string form; QiblaFragment parses it with Gson.
        Bundle bundle = new Bundle();
        bundle.putString("prayer_times_location_lat_lng", latLngString);
        qiblaFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace rather than add. The container then holds only this new fragment, even when
        // onCreate runs again with an existing one.
        ft.replace(R.id.container_qibla_fragment, qiblaFragment);
        ft.commit();
    }
}
