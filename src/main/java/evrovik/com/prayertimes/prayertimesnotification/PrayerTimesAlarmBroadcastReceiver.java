/*
 * Shows a prayer notification when the armed alarm fires and then arms the following one, so each
 * alarm sets the next and the chain keeps going. onReceive rebuilds the PrayerTimesLocation from
 * the JSON extra and passes its stored next-prayer id and pre flag to
 * setPrayerNotificationDetails. That method recalculates times, picks color, title and text for
 * the id, decides whether to post, then calls startNextAlarm. startNextAlarm puts the updated
 * location back into a broadcast to this receiver, with the same request code and extras keys
 * PrayerTimesNotificationManager uses, so either side replaces the one pending alarm.
 */
package evrovik.com.prayertimes.prayertimesnotification;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.gson.Gson;

import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;
import evrovik.com.prayertimes.ui.main.MainActivity;

/** This is where the phone triggers when an alarm has been set. A notification is displayed.
 *  Logic is also implemented for showing notifications from the app.
 */
public class PrayerTimesAlarmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without the location JSON are ignored: no notification is posted and no next
        // alarm is armed, so the chain stops here.
        if(intent.hasExtra("prayer_times_alarm")) {
            Gson gson = new Gson();
            String prayerTimesJson = intent.getStringExtra("prayer_times_alarm");
            String notificationSound = intent.getStringExtra("notificationSound");
            PrayerTimesLocation prayerTimesLocation = gson.fromJson(prayerTimesJson, PrayerTimesLocation.class);
            // Id and pre flag come from the snapshot as it was when the alarm was armed, before
            // setPrayerNotificationDetails recalculates, and they pick which prayer this alarm
            // belongs to.
            int nextPrayerId = prayerTimesLocation.getNextPrayerId();
            boolean isNotificationForPre = prayerTimesLocation.isNotificationForPre();
            setPrayerNotificationDetails(context, nextPrayerId, isNotificationForPre, notificationSound, prayerTimesLocation);
        }
    }

    // set 'next prayer' title and message details that will be displayed on notification
    private void setPrayerNotificationDetails(Context context, int nextPrayerId, boolean isNotificationForPre,
                                              String notificationSound, PrayerTimesLocation prayerTimesLocation) {

        // These defaults remain when no case matches: color 0, null title and text.
        int notificationColor = 0;
        String notificationTitle = null;
        String notificationText = null;
        // Starts true, so pre notifications are posted unconditionally; only the at-prayer
        // branches overwrite it from the per-prayer setting.
        boolean sendOnPrayerTimesNotification = true;
        Resources res = context.getResources();
        // Times are recomputed at firing time, so the minutes left and time strings shown reflect
        // now rather than the serialized values.
        prayerTimesLocation.calculateTodayPrayerTimes();
        prayerTimesLocation.calculateForNextPrayer();

        // Only ids 0, 1, 2, 3, 5 and 6 have a case, the same ids PrayerTimesNotificationManager
        // reads per-prayer settings for.
        switch(nextPrayerId) {
            // Example for id 0: a pre alarm formats the pre title with the minutes left and the
            // Fajr name, and the pre text with Fajr and its time. An at-prayer alarm titles Fajr,
            // but its text names the following entry, Sunrise, with the sunrise time. Each case
            // follows this pattern, with Isha pointing back to Fajr.
            case 0:
                notificationColor = prayerTimesLocation.getFajrTimeBackgroundColor();
                if(isNotificationForPre) {
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title_pre),prayerTimesLocation.getNextPrayerMinutesLeft(), res.getString(R.string.fajr));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text_pre), res.getString(R.string.fajr), prayerTimesLocation.getFajrTimeString());
                } else {
                    // The at-prayer notification for a single prayer can be off while pre
                    // notifications stay on.
                    sendOnPrayerTimesNotification = prayerTimesLocation.isNotificationsAtFajr();
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title), res.getString(R.string.fajr));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text), res.getString(R.string.sunrise), prayerTimesLocation.getSunriseTimeString());
                }
                break;
            case 1:
                notificationColor = prayerTimesLocation.getSunriseTimeBackgroundColor();
                if(isNotificationForPre) {
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title_pre),prayerTimesLocation.getNextPrayerMinutesLeft(), res.getString(R.string.sunrise));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text_pre), res.getString(R.string.sunrise), prayerTimesLocation.getSunriseTimeString());
                } else {
                    sendOnPrayerTimesNotification = prayerTimesLocation.isNotificationsAtSunrise();
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title), res.getString(R.string.sunrise));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text), res.getString(R.string.dhuhr), prayerTimesLocation.getDhuhrTimeString());
                }
                break;
            case 2:
                notificationColor = prayerTimesLocation.getDhuhrTimeBackgroundColor();
                if(isNotificationForPre) {
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title_pre),prayerTimesLocation.getNextPrayerMinutesLeft(), res.getString(R.string.dhuhr));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text_pre), res.getString(R.string.dhuhr), prayerTimesLocation.getDhuhrTimeString());
                } else {
                    sendOnPrayerTimesNotification = prayerTimesLocation.isNotificationsAtDhuhr();
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title), res.getString(R.string.dhuhr));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text), res.getString(R.string.asr), prayerTimesLocation.getAsrTimeString());
                }
                break;
            case 3:
                notificationColor = prayerTimesLocation.getAsrTimeBackgroundColor();
                if(isNotificationForPre) {
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title_pre),prayerTimesLocation.getNextPrayerMinutesLeft(), res.getString(R.string.asr));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text_pre), res.getString(R.string.asr), prayerTimesLocation.getAsrTimeString());
                } else {
                    sendOnPrayerTimesNotification = prayerTimesLocation.isNotificationsAtAsr();
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title), res.getString(R.string.asr));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text), res.getString(R.string.maghrib), prayerTimesLocation.getMaghribTimeString());
                }
                break;
            case 5:
                notificationColor = prayerTimesLocation.getMaghribTimeBackgroundColor();
                if(isNotificationForPre) {
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title_pre),prayerTimesLocation.getNextPrayerMinutesLeft(), res.getString(R.string.maghrib));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text_pre), res.getString(R.string.maghrib), prayerTimesLocation.getMaghribTimeString());
                } else {
                    sendOnPrayerTimesNotification = prayerTimesLocation.isNotificationsAtMaghrib();
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title), res.getString(R.string.maghrib));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text), res.getString(R.string.isha), prayerTimesLocation.getIshaTimeString());
                }
                break;
            case 6:
                notificationColor = prayerTimesLocation.getIshaTimeBackgroundColor();
                if(isNotificationForPre) {
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title_pre),prayerTimesLocation.getNextPrayerMinutesLeft(), res.getString(R.string.isha));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text_pre), res.getString(R.string.isha), prayerTimesLocation.getIshaTimeString());
                } else {
                    sendOnPrayerTimesNotification = prayerTimesLocation.isNotificationsAtIsha();
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title), res.getString(R.string.isha));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text), res.getString(R.string.fajr), prayerTimesLocation.getFajrTimeString());
                }
                break;
        }
        // At-prayer alarms need both the per-prayer flag and the global switch; e.g. Asr flag true
        // but areNotificationsOn false gives false. Pre alarms skip this block.
        if(!isNotificationForPre) {
            if(!sendOnPrayerTimesNotification || !prayerTimesLocation.areNotificationsOn()) {
                sendOnPrayerTimesNotification = false;
            } else {
                sendOnPrayerTimesNotification = true;
            }
        }
        if(sendOnPrayerTimesNotification) {
            sendPrayerNotification(context, nextPrayerId, notificationColor, notificationTitle, notificationText, notificationSound);
        }
        // Runs even when nothing was posted, so a disabled prayer does not break the chain of
        // alarms.
        startNextAlarm(context, notificationSound, prayerTimesLocation);
    }

    private void sendPrayerNotification(Context context, int nextPrayerId, int notificationColor, String notificationTitle, String notificationText, String notificationSound) {
        // The sound is passed along as URI text and parsed back here to become the notification's
        // sound.
        Uri alarmSound = Uri.parse(notificationSound);
        // Auto-cancel dismisses the notification when the user taps it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_prayer)
                .setColor(notificationColor)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setAutoCancel(true)
                .setSound(alarmSound);

        // Tapping opens MainActivity on top of a back stack built from its declared parent
        // activities.
        Intent resultIntentCompact = new Intent(context, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(MainActivity.class);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntentCompact);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one content PendingIntent for every
        // prayer notification.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        // The prayer id is the notification id, so a later notification for the same prayer, such
        // as the at-prayer one after its pre one, replaces the earlier one while other prayers'
        // notifications remain.
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // id allows you to update the notification later on.
        mNotificationManager.notify(nextPrayerId, builder.build());
    }

    /**
     * Arms the chain's next link from the location object's current state; the object carries its
     * settings forward inside the JSON extra.
     */
    private void startNextAlarm(Context context, String notificationSound, PrayerTimesLocation prayerTimesLocation) {
        Intent alarm = new Intent(context, PrayerTimesAlarmBroadcastReceiver.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Recomputed just before the delay is read, so the delay is measured from the current
        // moment.
        prayerTimesLocation.calculateForNextPrayer();
        // Wall-clock target: now plus the delay the location reports, matching the RTC_WAKEUP
        // clock used below.
        long triggerAt = System.currentTimeMillis() + prayerTimesLocation.getNextPrayerMillisLeftOrPre();
        Gson gson = new Gson();
        alarm.putExtra("prayer_times_alarm", gson.toJson(prayerTimesLocation));
        alarm.putExtra("notificationSound", notificationSound);
        // Same target class, request code 0 and matching intent as in
        // PrayerTimesNotificationManager. Extras are not part of PendingIntent matching, so
        // FLAG_UPDATE_CURRENT swaps in the new JSON and the alarm call replaces any pending one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarm, PendingIntent.FLAG_UPDATE_CURRENT);

        // From Android 6, setExactAndAllowWhileIdle lets the alarm fire during Doze. From 4.4,
        // set() is inexact, so setExact is used. Before that, set() is already exact.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt,pendingIntent);
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt,pendingIntent);
        }
        else{
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt,pendingIntent);
        }
    }
}
