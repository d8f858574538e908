/*
 * Supplies the single MyTracker field of a QiblaActivity from a stored Provider. Call it through
 * injectMembers or the static injectMyTracker helper.
 */
package evrovik.com.prayertimes.ui.qibla;

import dagger.MembersInjector;

import javax.inject.Provider;

import evrovik.com.prayertimes.analytics.MyTracker;

public final class QiblaActivity_MembersInjector implements MembersInjector<QiblaActivity> {
  private final Provider<MyTracker> myTrackerProvider;

  public QiblaActivity_MembersInjector(Provider<MyTracker> myTrackerProvider) {
    assert myTrackerProvider != null;
    this.myTrackerProvider = myTrackerProvider;
  }

  public static MembersInjector<QiblaActivity> create(Provider<MyTracker> myTrackerProvider) {
    return new QiblaActivity_MembersInjector(myTrackerProvider);
  }

  @Override
  public void injectMembers(QiblaActivity instance) {
    // Rejects a null activity before the provider is asked for a tracker.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myTracker = myTrackerProvider.get();
  }

  /**
   * Sets the field with no null check on instance.
   */
  public static void injectMyTracker(QiblaActivity instance, Provider<MyTracker> myTrackerProvider) {
    instance.myTracker = myTrackerProvider.get();
  }
}
