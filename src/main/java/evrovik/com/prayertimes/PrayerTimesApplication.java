package evrovik.com.prayertimes;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;

import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.injector.ApplicationComponent;
import evrovik.com.prayertimes.injector.ApplicationModule;
import evrovik.com.prayertimes.injector.DaggerApplicationComponent;

/**
 * Holds the app-wide Dagger component and the one analytics tracker.
 */
public class PrayerTimesApplication extends Application {

    /**
     * Analytics property id in Google's placeholder form; hits are only labelled with it.
     */
    private static final String TRACKING_ID = "UA-XXXX-Y";

    private ApplicationComponent applicationComponent;

    private MyTracker tracker;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate() {
        super.onCreate();
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    /**
     * Created on first use, because SharedPreferencesManager and UpdateManager ask for it outside
     * the component too. Receivers and services may call it, hence synchronized.
     */
    public synchronized MyTracker getDefaultTracker() {
        if (tracker == null) {
            tracker = new MyTracker(GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID));
        }
        return tracker;
    }
}
