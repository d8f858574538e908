/*
 * Tells Dagger how to build the application-wide objects, all derived from the one
 * PrayerTimesApplication passed in. Every provider is @Singleton, so the Gson and
 * SharedPreferencesManager handed to the notification managers are the same instances other
 * injected classes receive.
 */
package evrovik.com.prayertimes.injector;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import evrovik.com.prayertimes.PrayerTimesApplication;
import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.prayertimesnotification.PrayerTimesNotificationManager;
import evrovik.com.prayertimes.prayertimespersistentnotification.PrayerTimesPersistentNotificationManager;

@Module
public class ApplicationModule {

    private final PrayerTimesApplication application;

    public ApplicationModule(PrayerTimesApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        // The application itself serves as the Context, so holders of it are not tied to any
        // Activity's lifetime.
        return application;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    SharedPreferencesManager provideSharedPreferencesManager() {
        return new SharedPreferencesManager(application);
    }

    @Provides
    @Singleton
    MyTracker provideTracker() {
        // The tracker is obtained from the application rather than built here.
        return application.getDefaultTracker();
    }

    @Provides
    @Singleton
    PrayerTimesNotificationManager providePrayerTimesNotificationManager(SharedPreferencesManager sharedPreferencesManager) {
        return new PrayerTimesNotificationManager(application, sharedPreferencesManager);
    }

    @Provides
    @Singleton
    PrayerTimesPersistentNotificationManager providePrayerTimesPersistentNotificationManager(Gson gson, SharedPreferencesManager sharedPreferencesManager) {
        return new PrayerTimesPersistentNotificationManager(gson, application, sharedPreferencesManager);
    }

}
