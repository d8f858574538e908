/*
 * Declares a broadcast receiver whose onReceive does nothing with any intent it gets.
 */
package evrovik.com.prayertimes.smartprayertimes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmartPrayerTimesReceiver extends BroadcastReceiver{
    public SmartPrayerTimesReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
