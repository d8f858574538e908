/*
 * Assigns SetupAyahTranslationFragment's preferences manager from a provider given at
 * construction. injectMembers takes one value from the provider per call and writes it to the
 * package-visible field, throwing NullPointerException for a null target. The static helper does
 * the same without that check. The constructor's assert checks the provider only when assertions
 * are enabled.
 */
package evrovik.com.prayertimes.ui.setup;

import dagger.MembersInjector;

import javax.inject.Provider;

import evrovik.com.prayertimes.data.SharedPreferencesManager;

public final class SetupAyahTranslationFragment_MembersInjector
    implements MembersInjector<SetupAyahTranslationFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SetupAyahTranslationFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * A plain factory that returns a new injector over the given provider.
   */
  public static MembersInjector<SetupAyahTranslationFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SetupAyahTranslationFragment_MembersInjector(
        sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SetupAyahTranslationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }

  public static void injectSharedPreferencesManager(
      SetupAyahTranslationFragment instance,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }
}
