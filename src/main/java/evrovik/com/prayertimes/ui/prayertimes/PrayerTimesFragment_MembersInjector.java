/*
 * Injects a SharedPreferencesManager into a PrayerTimesFragment's package-visible field from a
 * stored Provider. Inject it through injectMembers or the static single-field helper. Either way
 * the fragment's field is set from the provider's get().
 */
package evrovik.com.prayertimes.ui.prayertimes;

import dagger.MembersInjector;

import javax.inject.Provider;

import evrovik.com.prayertimes.data.SharedPreferencesManager;

public final class PrayerTimesFragment_MembersInjector
    implements MembersInjector<PrayerTimesFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public PrayerTimesFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // This check only takes effect with assertions enabled; otherwise a null provider fails at the
    // first injection.
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<PrayerTimesFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new PrayerTimesFragment_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(PrayerTimesFragment instance) {
    // Rejects a null fragment before calling the provider, so get() is not called for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on instance.
   */
  public static void injectSharedPreferencesManager(
      PrayerTimesFragment instance,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }
}
