package evrovik.com.prayertimes.ui.setup;

import dagger.MembersInjector;

import javax.inject.Provider;

import evrovik.com.prayertimes.data.SharedPreferencesManager;

public final class SetupLanguageFragment_MembersInjector
    implements MembersInjector<SetupLanguageFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SetupLanguageFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<SetupLanguageFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SetupLanguageFragment_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SetupLanguageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }

  public static void injectSharedPreferencesManager(
      SetupLanguageFragment instance,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    instance.sharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }
}
