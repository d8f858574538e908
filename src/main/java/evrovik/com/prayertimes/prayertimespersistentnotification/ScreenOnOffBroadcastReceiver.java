/*
 * Turns screen on and off broadcasts into start commands for the persistent notification service,
 * carrying a boolean screen_state extra that the service uses to start or stop its per-minute
 * refresh.
 */
package evrovik.com.prayertimes.prayertimespersistentnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenOnOffBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any action besides the two checked below keeps false, which the service handles as
        // screen off.
        boolean isScreenOn = false;

        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            isScreenOn = false;
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            isScreenOn = true;
        }
        // send data to service to notify it that screen state changed
        Intent newIntent = new Intent(context, PrayerTimesPersistentNotificationService.class);
        newIntent.putExtra("screen_state", isScreenOn);
        context.startService(newIntent);

    }
}
