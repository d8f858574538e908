/*
 * Fills the two @Inject fields of the configure activity from Dagger providers. The constructor
 * keeps the providers, and create just wraps the constructor. injectMembers calls get() on each
 * provider and assigns the results. The two static methods do the same thing for one field each.
 */
package evrovik.com.prayertimes.ui.widgets.prayertimescountdown;

import dagger.MembersInjector;

import javax.inject.Provider;

import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.data.SharedPreferencesManager;

public final class PrayerTimesCountdownWidgetConfigureActivity_MembersInjector
    implements MembersInjector<PrayerTimesCountdownWidgetConfigureActivity> {
  private final Provider<MyTracker> myTrackerProvider;
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public PrayerTimesCountdownWidgetConfigureActivity_MembersInjector(
      Provider<MyTracker> myTrackerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // These asserts run only when assertions are enabled. With them off, a null provider is stored
    // and fails later, at get().
    assert myTrackerProvider != null;
    this.myTrackerProvider = myTrackerProvider;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<PrayerTimesCountdownWidgetConfigureActivity> create(
      Provider<MyTracker> myTrackerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new PrayerTimesCountdownWidgetConfigureActivity_MembersInjector(
        myTrackerProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(PrayerTimesCountdownWidgetConfigureActivity instance) {
    if (instance == null) {
      // A null instance is rejected before any field is set.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether instances share one object depends on the
    // provider.
    instance.myTracker = myTrackerProvider.get();
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }

  public static void injectMyTracker(
      PrayerTimesCountdownWidgetConfigureActivity instance, Provider<MyTracker> myTrackerProvider) {
    instance.myTracker = myTrackerProvider.get();
  }

  public static void injectSharedPreferencesManager(
      PrayerTimesCountdownWidgetConfigureActivity instance,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }
}
