/*
 * Fills the myTracker field of CreditsActivity from a Provider: create or the constructor stores
 * the provider, and each injectMembers call asks it for a value with get().
 */
package evrovik.com.prayertimes.ui.credits;

import dagger.MembersInjector;

import javax.inject.Provider;

import evrovik.com.prayertimes.analytics.MyTracker;

public final class CreditsActivity_MembersInjector
    implements MembersInjector<CreditsActivity> {
  private final Provider<MyTracker> myTrackerProvider;

  public CreditsActivity_MembersInjector(Provider<MyTracker> myTrackerProvider) {  
    assert myTrackerProvider != null;
    this.myTrackerProvider = myTrackerProvider;
  }

  public static MembersInjector<CreditsActivity> create(Provider<MyTracker> myTrackerProvider) {  
    return new CreditsActivity_MembersInjector(myTrackerProvider);
  }

  @Override
  public void injectMembers(CreditsActivity instance) {  
    // A null activity fails here with an explicit message instead of at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myTracker = myTrackerProvider.get();
  }

  /**
   * Sets the field without an injector instance or a null check, so a null instance throws
   * NullPointerException on the write.
   */
  public static void injectMyTracker(CreditsActivity instance, Provider<MyTracker> myTrackerProvider) {  
    instance.myTracker = myTrackerProvider.get();
  }
}
