/*
 * Supplies MyTracker to Dagger from the module, which takes it from the application. get rejects a
 * null tracker with a NullPointerException instead of returning it.
 */
package evrovik.com.prayertimes.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import evrovik.com.prayertimes.analytics.MyTracker;

public final class ApplicationModule_ProvideTrackerFactory implements Factory<MyTracker> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTrackerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyTracker get() {
    return
        Preconditions.checkNotNull(module.provideTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyTracker> create(ApplicationModule module) {
    return new ApplicationModule_ProvideTrackerFactory(module);
  }

  /**
   * Returns whatever the module gives, null included.
   */
  public static MyTracker proxyProvideTracker(ApplicationModule instance) {
    return instance.provideTracker();
  }
}
