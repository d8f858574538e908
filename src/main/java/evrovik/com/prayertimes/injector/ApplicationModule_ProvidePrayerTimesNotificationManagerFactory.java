/*
 * Supplies PrayerTimesNotificationManager to Dagger by calling the module's provider method. get
 * first draws a SharedPreferencesManager from its provider, then calls the module and rejects a
 * null result. The factory keeps no instance, so each get call runs the module method again.
 */
package evrovik.com.prayertimes.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.prayertimesnotification.PrayerTimesNotificationManager;

public final class ApplicationModule_ProvidePrayerTimesNotificationManagerFactory
    implements Factory<PrayerTimesNotificationManager> {
  private final ApplicationModule module;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public ApplicationModule_ProvidePrayerTimesNotificationManagerFactory(
      ApplicationModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null argument surfaces
    // later as a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public PrayerTimesNotificationManager get() {
    return
        Preconditions.checkNotNull(
            module.providePrayerTimesNotificationManager(
                sharedPreferencesManagerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrayerTimesNotificationManager> create(
      ApplicationModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return
        new ApplicationModule_ProvidePrayerTimesNotificationManagerFactory(
            module, sharedPreferencesManagerProvider);
  }

  /**
   * Calls the module directly with a dependency the caller supplies, without the null check in
   * get.
   */
  public static PrayerTimesNotificationManager
      proxyProvidePrayerTimesNotificationManager(
          ApplicationModule instance,
          SharedPreferencesManager sharedPreferencesManager) {
    return instance.providePrayerTimesNotificationManager(sharedPreferencesManager);
  }
}
