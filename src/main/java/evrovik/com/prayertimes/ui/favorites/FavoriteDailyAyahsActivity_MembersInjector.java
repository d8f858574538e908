/*
 * Fills a FavoriteDailyAyahsActivity's injected shared preferences manager and tracker from Dagger
 * providers. The constructor and create only store the providers. Each injectMembers call asks
 * each provider for a value and assigns it, and the two static methods set one field each. The
 * activity calls for injection in onCreate before it loads favorites, since that is where it first
 * reads sharedPreferencesManager.
 */
package evrovik.com.prayertimes.ui.favorites;

import dagger.MembersInjector;

import javax.inject.Provider;

import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.data.SharedPreferencesManager;

public final class FavoriteDailyAyahsActivity_MembersInjector
    implements MembersInjector<FavoriteDailyAyahsActivity> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<MyTracker> myTrackerProvider;

  public FavoriteDailyAyahsActivity_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<MyTracker> myTrackerProvider) {
    // Java asserts are checked only when assertions are enabled, so without them a null provider
    // is stored and fails only when get() is called on it.
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    assert myTrackerProvider != null;
    this.myTrackerProvider = myTrackerProvider;
  }

  public static MembersInjector<FavoriteDailyAyahsActivity> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<MyTracker> myTrackerProvider) {
    return new FavoriteDailyAyahsActivity_MembersInjector(
        sharedPreferencesManagerProvider, myTrackerProvider);
  }

  @Override
  public void injectMembers(FavoriteDailyAyahsActivity instance) {
    // A null activity is rejected with an explicit message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
    instance.myTracker = myTrackerProvider.get();
  }

  public static void injectSharedPreferencesManager(
      FavoriteDailyAyahsActivity instance,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }

  public static void injectMyTracker(
      FavoriteDailyAyahsActivity instance, Provider<MyTracker> myTrackerProvider) {
    instance.myTracker = myTrackerProvider.get();
  }
}
