/*
 * Re-arms or cancels the prayer alarm from stored settings whenever this receiver gets a
 * broadcast; the intent's action is not checked.
 */
package evrovik.com.prayertimes.prayertimesnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import evrovik.com.prayertimes.PrayerTimesApplication;

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Inject
    PrayerTimesNotificationManager prayerTimesNotificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((PrayerTimesApplication)context.getApplicationContext())
                .getApplicationComponent()
                .inject(this);

        prayerTimesNotificationManager.toggleNotifications();
    }
}
