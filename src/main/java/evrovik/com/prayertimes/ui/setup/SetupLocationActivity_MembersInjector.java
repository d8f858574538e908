/*
 * Fills the gson, myTracker and sharedPreferencesManager fields of a SetupLocationActivity from
 * providers given at construction. create and the constructor only keep the providers.
 * injectMembers asks each provider once per call and assigns the result to its field. The static
 * inject methods instead set a single field from a provider passed in.
 */
package evrovik.com.prayertimes.ui.setup;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.data.SharedPreferencesManager;

public final class SetupLocationActivity_MembersInjector implements MembersInjector<SetupLocationActivity> {
  private final Provider<Gson> gsonProvider;
  private final Provider<MyTracker> myTrackerProvider;
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SetupLocationActivity_MembersInjector(
      Provider<Gson> gsonProvider,
      Provider<MyTracker> myTrackerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // kept and fails later, at get().
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert myTrackerProvider != null;
    this.myTrackerProvider = myTrackerProvider;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<SetupLocationActivity> create(
      Provider<Gson> gsonProvider,
      Provider<MyTracker> myTrackerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SetupLocationActivity_MembersInjector(
        gsonProvider, myTrackerProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SetupLocationActivity instance) {
    // A null activity is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
    instance.myTracker = myTrackerProvider.get();
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check the instance, so a null one fails on
   * the field assignment.
   */
  public static void injectGson(SetupLocationActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectMyTracker(
      SetupLocationActivity instance, Provider<MyTracker> myTrackerProvider) {
    instance.myTracker = myTrackerProvider.get();
  }

  public static void injectSharedPreferencesManager(
      SetupLocationActivity instance,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }
}
