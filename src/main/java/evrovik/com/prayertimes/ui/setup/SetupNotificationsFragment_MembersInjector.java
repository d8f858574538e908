/*
 * Sets the sharedPreferencesManager field of a SetupNotificationsFragment from a Provider, calling
 * get on the provider at each injection.
 */
package evrovik.com.prayertimes.ui.setup;

import dagger.MembersInjector;

import javax.inject.Provider;

import evrovik.com.prayertimes.data.SharedPreferencesManager;

public final class SetupNotificationsFragment_MembersInjector
    implements MembersInjector<SetupNotificationsFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SetupNotificationsFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<SetupNotificationsFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SetupNotificationsFragment_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SetupNotificationsFragment instance) {
    // A null fragment fails at once with a clear NullPointerException instead of at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }

  /**
   * Static form that sets only this one field, with no null check on the instance.
   */
  public static void injectSharedPreferencesManager(
      SetupNotificationsFragment instance,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }
}
