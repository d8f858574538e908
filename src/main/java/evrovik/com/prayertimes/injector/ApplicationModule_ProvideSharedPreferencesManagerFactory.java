/*
 * Supplies SharedPreferencesManager to Dagger by calling the module's provider, which needs no
 * other dependency. get fails with a NullPointerException if the module returns null, and it
 * caches nothing.
 */
package evrovik.com.prayertimes.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import evrovik.com.prayertimes.data.SharedPreferencesManager;

public final class ApplicationModule_ProvideSharedPreferencesManagerFactory
    implements Factory<SharedPreferencesManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSharedPreferencesManagerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferencesManager get() {
    return
        Preconditions.checkNotNull(
            module.provideSharedPreferencesManager(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferencesManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSharedPreferencesManagerFactory(module);
  }

  /**
   * Calls the module directly without the null check, for callers that already hold the module.
   */
  public static SharedPreferencesManager proxyProvideSharedPreferencesManager(
      ApplicationModule instance) {
    return instance.provideSharedPreferencesManager();
  }
}
