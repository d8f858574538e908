/*
 * Keeps one notification refreshed with the time left until the next prayer for a location
 * delivered as JSON. onCreate registers a receiver for screen on and off broadcasts and builds a
 * runnable that redraws the notification and reposts itself every minute. Start commands carry
 * either a location, which replaces the current one, or a screen state from the receiver, which
 * starts or stops that cycle. onDestroy stops the cycle and unregisters the receiver. The handler
 * and runnable made in onCreate are used by onStartCommand, which the Service lifecycle always
 * calls afterwards.
 */
package evrovik.com.prayertimes.prayertimespersistentnotification;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;

import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;

public class PrayerTimesPersistentNotificationService extends Service {

    /**
     * Every update posts under this id, so each refresh replaces the earlier notification instead
     * of adding another.
     */
    private static final int CONSISTENT_NOTIFICATION_ID = 99;
    /**
     * Stays null until a start command carries a location; while it is null, updates post nothing.
     */
    private PrayerTimesLocation prayerTimesLocation;
    private Runnable updateNotificationRunnable;
    private Handler handler;
    private ScreenOnOffBroadcastReceiver screenOnOffBroadcastReceiver;


    public PrayerTimesPersistentNotificationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {

        throw new UnsupportedOperationException("Not yet implemented");

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Screen on and off broadcasts reach only receivers registered at runtime, so the receiver
        // lives as long as the service and is removed in onDestroy.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        screenOnOffBroadcastReceiver = new ScreenOnOffBroadcastReceiver();
        registerReceiver(screenOnOffBroadcastReceiver, filter);
        // A handler made with no arguments uses the looper of the thread that creates it, here the
        // main thread, so every update runs there.
        handler = new Handler();
        updateNotificationRunnable = new Runnable() {
            @Override
            public void run() {
                updateNotification();
                // Reposting itself after 60,000 ms keeps the cycle going until removeCallbacks
                // drops the pending run.
                handler.postDelayed(this, 1000L * 60);
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent comes when the system restarts the service; nothing is loaded then, and
        // updates do nothing until a location arrives.
        if (intent == null) {
            return super.onStartCommand(null, flags, startId);
        }

        // With the screen already on no screen-on message comes, so loading a location starts the
        // updates itself; the pending run is dropped first so that only one cycle runs.
        if (intent.hasExtra("prayer_times_location")) {
            Gson gson = new Gson();
            String objString = intent.getStringExtra("prayer_times_location");
            // The new location replaces the old one, and the next run of the cycle reads it.
            prayerTimesLocation = gson.fromJson(objString, PrayerTimesLocation.class);
            if (((PowerManager) getSystemService(POWER_SERVICE)).isScreenOn()) {
                handler.removeCallbacks(updateNotificationRunnable);
                handler.postDelayed(updateNotificationRunnable, 0);
            }
        }

        // Screen on starts a refresh at once, and the runnable then repeats every minute; screen
        // off removes the pending run, so nothing refreshes while the screen is dark.
        if (intent.hasExtra("screen_state")) {
            boolean isScreenOn = intent.getBooleanExtra("screen_state", false);
            if (isScreenOn) {
                handler.postDelayed(updateNotificationRunnable, 0);
            } else {
                handler.removeCallbacks(updateNotificationRunnable);
            }
        }


        return super.onStartCommand(intent, flags, startId);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing the pending run ends the self-reposting cycle, which would otherwise keep
        // firing after the service is destroyed.
        if (handler != null) {
            handler.removeCallbacks(updateNotificationRunnable);
        }

        if (screenOnOffBroadcastReceiver != null) {
            unregisterReceiver(screenOnOffBroadcastReceiver);
        }

    }

    private void updateNotification() {

        if (prayerTimesLocation != null) {

            Resources res = getResources();
            // Today's times and the next prayer are worked out again on every run, so both the
            // countdown and the prayer it counts down to move on as each prayer passes.
            prayerTimesLocation.calculateTodayPrayerTimes();
            prayerTimesLocation.calculateForNextPrayer();
            // An id that no case below handles, such as 4, leaves the title and text null and the
            // color 0, and the notification is still posted.
            String notificationTitle = null, notificationText = null;
            int notificationColor = 0;

            // Ids as returned by getNextPrayerId(): 0 fajr, 1 sunrise, 2 dhuhr, 3 asr, 5 maghrib, 6 isha
            switch (prayerTimesLocation.getNextPrayerId()) {
                case 0:
                    notificationColor = prayerTimesLocation.getFajrTimeBackgroundColor();
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title_pre), prayerTimesLocation.getNextPrayerTimeLeftNoSeconds(), res.getString(R.string.fajr));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text_pre), res.getString(R.string.fajr), prayerTimesLocation.getFajrTimeString());
                    break;

                case 1:

                    notificationColor = prayerTimesLocation.getSunriseTimeBackgroundColor();
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title_pre), prayerTimesLocation.getNextPrayerTimeLeftNoSeconds(), res.getString(R.string.sunrise));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text_pre), res.getString(R.string.sunrise), prayerTimesLocation.getSunriseTimeString());
                    break;

                case 2:

                    notificationColor = prayerTimesLocation.getDhuhrTimeBackgroundColor();
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title_pre), prayerTimesLocation.getNextPrayerTimeLeftNoSeconds(), res.getString(R.string.dhuhr));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text_pre), res.getString(R.string.dhuhr), prayerTimesLocation.getDhuhrTimeString());
                    break;

                case 3:

                    notificationColor = prayerTimesLocation.getAsrTimeBackgroundColor();
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title_pre), prayerTimesLocation.getNextPrayerTimeLeftNoSeconds(), res.getString(R.string.asr));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text_pre), res.getString(R.string.asr), prayerTimesLocation.getAsrTimeString());
                    break;


                case 5:

                    notificationColor = prayerTimesLocation.getMaghribTimeBackgroundColor();
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title_pre), prayerTimesLocation.getNextPrayerTimeLeftNoSeconds(), res.getString(R.string.maghrib));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text_pre), res.getString(R.string.maghrib), prayerTimesLocation.getMaghribTimeString());

                    break;


                case 6:

                    notificationColor = prayerTimesLocation.getIshaTimeBackgroundColor();
                    notificationTitle = String.format(res.getString(R.string.prayer_notification_title_pre), prayerTimesLocation.getNextPrayerTimeLeftNoSeconds(), res.getString(R.string.isha));
                    notificationText = String.format(res.getString(R.string.prayer_notification_text_pre), res.getString(R.string.isha), prayerTimesLocation.getIshaTimeString());
                    break;

            }

            // The next prayer's background color becomes the notification's accent color.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ic_prayer)
                            .setColor(notificationColor)
                            .setContentTitle(notificationTitle)
                            .setContentText(notificationText)
                            .setAutoCancel(true);

            NotificationManager mNotificationManagerCompact = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationManagerCompact.notify(CONSISTENT_NOTIFICATION_ID, mBuilder.build());
        }

    }
}
