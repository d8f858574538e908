/*
 * Arms or cancels the prayer alarm chain from stored preferences. toggleNotifications loads the
 * saved locations. When both normal and pre notifications are off, it cancels any pending alarm
 * for PrayerTimesAlarmBroadcastReceiver. Otherwise it copies the current settings onto the chosen
 * location, recalculates its next prayer and arms one exact alarm carrying that location as JSON.
 * The receiver then rearms itself, so calling this again after a settings change replaces the
 * pending alarm with one built from the new settings.
 */
package evrovik.com.prayertimes.prayertimesnotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;

import java.util.List;

import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;

public class PrayerTimesNotificationManager {

    private final Context context;
    private final SharedPreferencesManager sharedPreferencesManager;
    private final Gson gson = new Gson();

    public PrayerTimesNotificationManager(Context context, SharedPreferencesManager sharedPreferencesManager) {
        this.context = context;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    public void toggleNotifications() {
        List<PrayerTimesLocation> prayerTimesLocationList = sharedPreferencesManager.loadPrayerTimesLocationList();
        // With no saved locations nothing is armed or cancelled, so an existing alarm keeps
        // running.
        if(prayerTimesLocationList.isEmpty()) return;

        String storedNotificationSound = sharedPreferencesManager.getNotificationSound();
        boolean areNotificationsEnabled = sharedPreferencesManager.getAreNotificationsEnabled();
        boolean arePreNotificationsEnabled = sharedPreferencesManager.getArePreNotificationsEnabled();
        int notificationLocationIndex = sharedPreferencesManager.getNotificationLocationIndex(prayerTimesLocationList.size());

        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarm = new Intent(context, PrayerTimesAlarmBroadcastReceiver.class);
        // The chain stops only when both kinds are off; if either is on, an alarm stays armed,
        // because pre notifications fire even when at-prayer ones are off.
        if (!areNotificationsEnabled && !arePreNotificationsEnabled) {
            // FLAG_NO_CREATE returns null instead of creating, so this tests whether a matching
            // PendingIntent, made here or by the receiver's startNextAlarm, still exists.
            boolean alarmUp = (PendingIntent.getBroadcast(context, 0,
                    alarm,
                    PendingIntent.FLAG_NO_CREATE) != null);
            if (alarmUp) {
                // Cancelling both the PendingIntent and the alarm removes the scheduled broadcast
                // and the leftover intent, so a later FLAG_NO_CREATE check finds nothing.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarm, PendingIntent.FLAG_NO_CREATE);
                if(pendingIntent != null) {
                    pendingIntent.cancel();
                }
                alarmManager.cancel(pendingIntent);
            }
        } else {
            // Settings are written onto this loaded copy and travel inside the alarm extra; the
            // receiver reads them from there, not from preferences.
            PrayerTimesLocation prayerTimesLocationAlarm = sharedPreferencesManager.loadPrayerTimesLocationList().get(notificationLocationIndex);
            // update details
            prayerTimesLocationAlarm.setNotificationsOn(areNotificationsEnabled);
            prayerTimesLocationAlarm.setPreNotificationsOn(arePreNotificationsEnabled);
            // Keys 0, 1, 2, 3, 5 and 6 are the prayer ids the receiver's switch handles.
            prayerTimesLocationAlarm.setNotificationPreMinsFajr(sharedPreferencesManager.getNotificationPreMins(0));
            prayerTimesLocationAlarm.setNotificationPreMinsSunrise(sharedPreferencesManager.getNotificationPreMins(1));
            prayerTimesLocationAlarm.setNotificationPreMinsDhuhr(sharedPreferencesManager.getNotificationPreMins(2));
            prayerTimesLocationAlarm.setNotificationPreMinsAsr(sharedPreferencesManager.getNotificationPreMins(3));
            prayerTimesLocationAlarm.setNotificationPreMinsMaghrib(sharedPreferencesManager.getNotificationPreMins(5));
            prayerTimesLocationAlarm.setNotificationPreMinsIsha(sharedPreferencesManager.getNotificationPreMins(6));
            prayerTimesLocationAlarm.setNotificationsAtFajr(sharedPreferencesManager.getNotificationAtActive(0));
            prayerTimesLocationAlarm.setNotificationsAtSunrise(sharedPreferencesManager.getNotificationAtActive(1));
            prayerTimesLocationAlarm.setNotificationsAtDhuhr(sharedPreferencesManager.getNotificationAtActive(2));
            prayerTimesLocationAlarm.setNotificationsAtAsr(sharedPreferencesManager.getNotificationAtActive(3));
            prayerTimesLocationAlarm.setNotificationsAtMaghrib(sharedPreferencesManager.getNotificationAtActive(5));
            prayerTimesLocationAlarm.setNotificationsAtIsha(sharedPreferencesManager.getNotificationAtActive(6));
            // The pre-minutes above must be set before calculating, or the calculation sees 0 and
            // arms no pre alarm.
            prayerTimesLocationAlarm.calculateTodayPrayerTimes();
            // Set before calculateForNextPrayer so that step sees whether pre notifications are
            // wanted.
            prayerTimesLocationAlarm.setShouldShowNotificationsForPre(arePreNotificationsEnabled);
            prayerTimesLocationAlarm.calculateForNextPrayer();

            long triggerAt = System.currentTimeMillis() + prayerTimesLocationAlarm.getNextPrayerMillisLeftOrPre();

            alarm.putExtra("prayer_times_alarm", gson.toJson(prayerTimesLocationAlarm));
            //put notification sound to the intent
            alarm.putExtra("notificationSound", storedNotificationSound);
            // Request code 0 and the same intent as the receiver, so this replaces whichever alarm
            // in the chain is pending instead of starting a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarm, PendingIntent.FLAG_UPDATE_CURRENT);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt,pendingIntent);
            }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt,pendingIntent);
            }else{
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt,pendingIntent);
            }
        }
    }

}
