/*
 * Fills the two injected fields of a DailyAyahFragment, the tracker and the shared preferences
 * manager, from Dagger providers. The constructor and create only store the providers. Each
 * injectMembers call then asks every provider for a value and writes it into the fragment. The
 * static inject methods set one field each, for callers that fill fields separately.
 */
package evrovik.com.prayertimes.ui.dailyayah;

import dagger.MembersInjector;

import javax.inject.Provider;

import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.data.SharedPreferencesManager;

public final class DailyAyahFragment_MembersInjector implements MembersInjector<DailyAyahFragment> {
  private final Provider<MyTracker> myTrackerProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public DailyAyahFragment_MembersInjector(
      Provider<MyTracker> myTrackerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and only fails when get() is called on it.
    assert myTrackerProvider != null;
    this.myTrackerProvider = myTrackerProvider;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<DailyAyahFragment> create(
      Provider<MyTracker> myTrackerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new DailyAyahFragment_MembersInjector(
        myTrackerProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(DailyAyahFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myTracker = myTrackerProvider.get();
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }

  public static void injectMyTracker(
      DailyAyahFragment instance, Provider<MyTracker> myTrackerProvider) {
    instance.myTracker = myTrackerProvider.get();
  }

  public static void injectSharedPreferencesManager(
      DailyAyahFragment instance, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }
}
