/*
 * Supplies PrayerTimesPersistentNotificationManager to Dagger from the module's provider method.
 * get draws a Gson and a SharedPreferencesManager from their providers, in the order the module
 * method takes them, then passes both to the module. A null from the module becomes a
 * NullPointerException carrying the given message. Nothing is cached here, so each get call builds
 * through the module again.
 */
package evrovik.com.prayertimes.injector;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.prayertimespersistentnotification.PrayerTimesPersistentNotificationManager;

public final class ApplicationModule_ProvidePrayerTimesPersistentNotificationManagerFactory
    implements Factory<PrayerTimesPersistentNotificationManager> {
  private final ApplicationModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public ApplicationModule_ProvidePrayerTimesPersistentNotificationManagerFactory(
      ApplicationModule module,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public PrayerTimesPersistentNotificationManager get() {
    // Both providers are asked on every call; whether they return shared instances depends on how
    // they were built.
    return
        Preconditions.checkNotNull(
            module.providePrayerTimesPersistentNotificationManager(
                gsonProvider.get(), sharedPreferencesManagerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrayerTimesPersistentNotificationManager> create(
      ApplicationModule module,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return
        new ApplicationModule_ProvidePrayerTimesPersistentNotificationManagerFactory(
            module, gsonProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Skips the providers and the null check, passing the caller's objects straight to the module.
   */
  public static PrayerTimesPersistentNotificationManager
      proxyProvidePrayerTimesPersistentNotificationManager(
          ApplicationModule instance,
          Gson gson,
          SharedPreferencesManager sharedPreferencesManager) {
    return instance.providePrayerTimesPersistentNotificationManager(gson, sharedPreferencesManager);
  }
}
