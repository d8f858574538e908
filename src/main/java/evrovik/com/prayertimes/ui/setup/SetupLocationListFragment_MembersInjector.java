/*
 * Fills the fragment's gson, myTracker and sharedPreferencesManager fields from the Provider
 * objects given to it, as Dagger's MembersInjector for that fragment. The constructor stores the
 * three providers; injectMembers sets all three fields at once, while each static inject method
 * sets one field. Each provider's get is called at injection time, so the fragment receives
 * whatever instance the provider returns then.
 */
package evrovik.com.prayertimes.ui.setup;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.data.SharedPreferencesManager;

public final class SetupLocationListFragment_MembersInjector implements MembersInjector<SetupLocationListFragment> {
  private final Provider<Gson> gsonProvider;
  private final Provider<MyTracker> myTrackerProvider;
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SetupLocationListFragment_MembersInjector(
      Provider<Gson> gsonProvider,
      Provider<MyTracker> myTrackerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, when get is called on it.
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert myTrackerProvider != null;
    this.myTrackerProvider = myTrackerProvider;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Just wraps the constructor and returns it as the MembersInjector interface type.
   */
  public static MembersInjector<SetupLocationListFragment> create(
      Provider<Gson> gsonProvider,
      Provider<MyTracker> myTrackerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SetupLocationListFragment_MembersInjector(
        gsonProvider, myTrackerProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SetupLocationListFragment instance) {
    // A null target is rejected with an explicit message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because the fragment's injected fields are package-private and this
    // class is in the same package.
    instance.gson = gsonProvider.get();
    instance.myTracker = myTrackerProvider.get();
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do no null check, so a null instance fails on
   * the field assignment.
   */
  public static void injectGson(
      SetupLocationListFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectMyTracker(
      SetupLocationListFragment instance, Provider<MyTracker> myTrackerProvider) {
    instance.myTracker = myTrackerProvider.get();
  }

  public static void injectSharedPreferencesManager(
      SetupLocationListFragment instance,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }
}
