/*
 * Dagger MembersInjector that fills BootBroadcastReceiver's manager field from a provider by
 * assigning it directly, which needs that field to be non-private. The constructor takes the
 * provider, injectMembers rejects a null receiver with NullPointerException, and each injection
 * asks the provider for a manager again.
 */
package evrovik.com.prayertimes.prayertimesnotification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootBroadcastReceiver_MembersInjector
    implements MembersInjector<BootBroadcastReceiver> {
  private final Provider<PrayerTimesNotificationManager> prayerTimesNotificationManagerProvider;

  public BootBroadcastReceiver_MembersInjector(
      Provider<PrayerTimesNotificationManager> prayerTimesNotificationManagerProvider) {
    // The assert only runs when assertions are enabled.
    assert prayerTimesNotificationManagerProvider != null;
    this.prayerTimesNotificationManagerProvider = prayerTimesNotificationManagerProvider;
  }

  public static MembersInjector<BootBroadcastReceiver> create(
      Provider<PrayerTimesNotificationManager> prayerTimesNotificationManagerProvider) {
    return new BootBroadcastReceiver_MembersInjector(prayerTimesNotificationManagerProvider);
  }

  @Override
  public void injectMembers(BootBroadcastReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prayerTimesNotificationManager = prayerTimesNotificationManagerProvider.get();
  }

  /**
   * Static variant of the same field assignment, with no null check on the instance.
   */
  public static void injectPrayerTimesNotificationManager(
      BootBroadcastReceiver instance,
      Provider<PrayerTimesNotificationManager> prayerTimesNotificationManagerProvider) {
    instance.prayerTimesNotificationManager = prayerTimesNotificationManagerProvider.get();
  }
}
