package evrovik.com.prayertimes.ui.widgets.prayertimescountdown;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the countdown widgets when the phone is unlocked, since their minute updates may have
 * been held back while the screen was off.
 */
public class UserPresentBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            // Sent to the provider by name, so it arrives whatever the manifest's filters say.
            Intent updateIntent = new Intent(context, PrayerTimesCountdownWidget.class);
            updateIntent.setAction(PrayerTimesCountdownWidget.PRAYER_TIMES_COUNTDOWN_WIDGET_UPDATE);
            context.sendBroadcast(updateIntent);
        }
    }
}
