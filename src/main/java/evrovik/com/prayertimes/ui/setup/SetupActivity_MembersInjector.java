/*
 * Fills the two injected fields of SetupActivity from providers passed in at construction.
 * injectMembers takes one instance from each provider per call and assigns it straight to the
 * package-visible field. A null target is rejected with a NullPointerException. The static helpers
 * do the same for one field at a time without that check. The constructor's asserts check the
 * providers only when the JVM runs with assertions enabled.
 */
package evrovik.com.prayertimes.ui.setup;

import dagger.MembersInjector;

import javax.inject.Provider;

import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.data.SharedPreferencesManager;

public final class SetupActivity_MembersInjector implements MembersInjector<SetupActivity> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<MyTracker> myTrackerProvider;

  public SetupActivity_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<MyTracker> myTrackerProvider) {
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    assert myTrackerProvider != null;
    this.myTrackerProvider = myTrackerProvider;
  }

  /**
   * A plain factory that returns a new injector over the same two providers.
   */
  public static MembersInjector<SetupActivity> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<MyTracker> myTrackerProvider) {
    return new SetupActivity_MembersInjector(sharedPreferencesManagerProvider, myTrackerProvider);
  }

  @Override
  public void injectMembers(SetupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay non-private and in this package.
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
    instance.myTracker = myTrackerProvider.get();
  }

  public static void injectSharedPreferencesManager(
      SetupActivity instance,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }

  public static void injectMyTracker(
      SetupActivity instance, Provider<MyTracker> myTrackerProvider) {
    instance.myTracker = myTrackerProvider.get();
  }
}
