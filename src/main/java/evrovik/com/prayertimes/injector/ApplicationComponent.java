/*
 * Declares the injector that fills the @Inject fields of receivers, managers, activities and
 * fragments with objects from ApplicationModule. It is scoped @Singleton, matching the module's
 * @Singleton providers. Each of those objects is therefore created once per component instance and
 * shared by every injected target.
 */
package evrovik.com.prayertimes.injector;

import dagger.Component;

import javax.inject.Singleton;

import evrovik.com.prayertimes.prayertimesnotification.BootBroadcastReceiver;
import evrovik.com.prayertimes.smartprayertimes.SmartPrayerTimesManager;
import evrovik.com.prayertimes.ui.credits.CreditsActivity;
import evrovik.com.prayertimes.ui.dailyayah.DailyAyahFragment;
import evrovik.com.prayertimes.ui.favorites.FavoriteDailyAyahsActivity;
import evrovik.com.prayertimes.ui.main.MainActivity;
import evrovik.com.prayertimes.ui.prayertimes.PrayerTimesFragment;
import evrovik.com.prayertimes.ui.qibla.QiblaActivity;
import evrovik.com.prayertimes.ui.setup.SetupActivity;
import evrovik.com.prayertimes.ui.setup.SetupAyahTranslationFragment;
import evrovik.com.prayertimes.ui.setup.SetupLanguageFragment;
import evrovik.com.prayertimes.ui.setup.SetupLocationActivity;
import evrovik.com.prayertimes.ui.setup.SetupLocationListFragment;
import evrovik.com.prayertimes.ui.setup.SetupNotificationsFragment;
import evrovik.com.prayertimes.ui.widgets.prayertimescountdown.PrayerTimesCountdownWidgetConfigureActivity;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    /**
     * Dagger picks the overload by the argument's static type. A class absent from this list
     * cannot be injected here, and passing an object as a listed supertype injects only that
     * supertype's fields.
     */
    void inject(BootBroadcastReceiver target);
    void inject(SmartPrayerTimesManager target);
    void inject(MainActivity target);
    void inject(SetupActivity target);
    void inject(SetupLocationActivity target);
    void inject(SetupLocationListFragment target);
    void inject(SetupLanguageFragment target);
    void inject(SetupNotificationsFragment target);
    void inject(SetupAyahTranslationFragment target);
    void inject(CreditsActivity target);
    void inject(FavoriteDailyAyahsActivity target);
    void inject(PrayerTimesFragment target);
    void inject(DailyAyahFragment target);
    void inject(QiblaActivity target);
    void inject(PrayerTimesCountdownWidgetConfigureActivity target);

}
