/*
 * Injects five dependencies into a MainActivity's fields: a Gson, a MyTracker, the two
 * prayer-times notification managers and a SharedPreferencesManager. The constructor, or the
 * static create factory, stores one Provider per dependency. injectMembers then asks each provider
 * for a value once and assigns it to the matching field. The static inject methods set one field
 * at a time from a given provider. The fields are assigned directly, so MainActivity must keep
 * them non-private and in this package.
 */
package evrovik.com.prayertimes.ui.main;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.prayertimesnotification.PrayerTimesNotificationManager;
import evrovik.com.prayertimes.prayertimespersistentnotification.PrayerTimesPersistentNotificationManager;

/**
 * Holds no state beyond its providers, so one instance can inject any number of activities.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<MyTracker> myTrackerProvider;

  private final Provider<PrayerTimesNotificationManager> prayerTimesNotificationManagerProvider;

  private final Provider<PrayerTimesPersistentNotificationManager>
      prayerTimesPersistentNotificationManagerProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public MainActivity_MembersInjector(
      Provider<Gson> gsonProvider,
      Provider<MyTracker> myTrackerProvider,
      Provider<PrayerTimesNotificationManager> prayerTimesNotificationManagerProvider,
      Provider<PrayerTimesPersistentNotificationManager>
          prayerTimesPersistentNotificationManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // silently and fails later, at the first get() call in injectMembers.
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert myTrackerProvider != null;
    this.myTrackerProvider = myTrackerProvider;
    assert prayerTimesNotificationManagerProvider != null;
    this.prayerTimesNotificationManagerProvider = prayerTimesNotificationManagerProvider;
    assert prayerTimesPersistentNotificationManagerProvider != null;
    this.prayerTimesPersistentNotificationManagerProvider =
        prayerTimesPersistentNotificationManagerProvider;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Same as the constructor; the providers must be passed in this exact order, because all five
   * parameters are distinct Provider types.
   */
  public static MembersInjector<MainActivity> create(
      Provider<Gson> gsonProvider,
      Provider<MyTracker> myTrackerProvider,
      Provider<PrayerTimesNotificationManager> prayerTimesNotificationManagerProvider,
      Provider<PrayerTimesPersistentNotificationManager>
          prayerTimesPersistentNotificationManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new MainActivity_MembersInjector(
        gsonProvider,
        myTrackerProvider,
        prayerTimesNotificationManagerProvider,
        prayerTimesPersistentNotificationManagerProvider,
        sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fails fast with a clear message instead of a bare NullPointerException at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once per field. Whether a call returns a shared instance or a new
    // one is up to the provider passed in.
    instance.gson = gsonProvider.get();
    instance.myTracker = myTrackerProvider.get();
    instance.prayerTimesNotificationManager = prayerTimesNotificationManagerProvider.get();
    instance.prayerTimesPersistentNotificationManager =
        prayerTimesPersistentNotificationManagerProvider.get();
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }

  /**
   * Sets a single field and skips the null check on instance, so a null activity throws at the
   * assignment.
   */
  public static void injectGson(MainActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectMyTracker(MainActivity instance, Provider<MyTracker> myTrackerProvider) {
    instance.myTracker = myTrackerProvider.get();
  }

  public static void injectPrayerTimesNotificationManager(
      MainActivity instance,
      Provider<PrayerTimesNotificationManager> prayerTimesNotificationManagerProvider) {
    instance.prayerTimesNotificationManager = prayerTimesNotificationManagerProvider.get();
  }

  public static void injectPrayerTimesPersistentNotificationManager(
      MainActivity instance,
      Provider<PrayerTimesPersistentNotificationManager>
          prayerTimesPersistentNotificationManagerProvider) {
    instance.prayerTimesPersistentNotificationManager =
        prayerTimesPersistentNotificationManagerProvider.get();
  }

  public static void injectSharedPreferencesManager(
      MainActivity instance, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }
}
