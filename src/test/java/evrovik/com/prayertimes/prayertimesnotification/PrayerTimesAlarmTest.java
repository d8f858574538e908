/*
 * Robolectric tests of the prayer alarm chain. PrayerTimesNotificationManager.toggleNotifications
 * reads the saved preferences and schedules an AlarmManager alarm for the next prayer or its
 * pre-notification. Firing that alarm posts a notification and schedules the next one, and a boot
 * broadcast schedules it again. The place is saved once per test instance at a clock about two
 * hours before fajr. fajrMillis turns its fajr string into epoch millis on today's date, so it can
 * be compared with scheduled trigger times.
 */
package evrovik.com.prayertimes.prayertimesnotification;

import static evrovik.com.prayertimes.TestSupport.context;
import static evrovik.com.prayertimes.TestSupport.idle;
import static evrovik.com.prayertimes.TestSupport.placeWhereNowIs;
import static evrovik.com.prayertimes.TestSupport.prefs;
import static evrovik.com.prayertimes.TestSupport.saveLocations;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimesAlarmTest {

    /**
     * Restored after each test so that a zone change made here cannot reach other tests.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();
    /**
     * Runs at field initialisation, so the place is already saved before any test body starts.
     */
    private final PrayerTimesLocation place = beforeFajr();
    private final NotificationManager notifications =
            (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void armsFajrPostsItsNoticeAndReArmsAlsoAfterBootUntilSwitchedOff() throws Exception {
        prefs().setAreNotificationsEnabled(true);
        new PrayerTimesNotificationManager(context(), prefs()).toggleNotifications();
        // peek leaves the alarm in the queue; the 1000 ms tolerance covers fajrMillis being
        // truncated to whole seconds.
        assertEquals(fajrMillis(), alarms().peekNextScheduledAlarm().triggerAtTime, 1000);
        // Sending the alarm's PendingIntent stands in for AlarmManager firing it.
        fire();
        assertEquals(context().getString(R.string.prayer_notification_title, context().getString(R.string.fajr)),
                title(0));
        // The test clock does not move, so after firing, the next prayer by the clock is still
        // fajr, and the chain schedules it again.
        assertEquals(fajrMillis(), alarms().getNextScheduledAlarm().triggerAtTime, 1000);

        // getNextScheduledAlarm above took the alarm out of the queue, so the fajr alarm seen
        // after boot must have been scheduled by the boot receiver.
        context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(fajrMillis(), alarms().peekNextScheduledAlarm().triggerAtTime, 1000);

        prefs().setAreNotificationsEnabled(false);
        new PrayerTimesNotificationManager(context(), prefs()).toggleNotifications();
        // With notifications switched off, toggling cancels the pending alarm and leaves none.
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void preOnlyArmsItsMinutesEarlyWithThePreNoticeAndASwitchedOffPrayerIsSilentButKeepsTheChain()
            throws Exception {
        prefs().setArePreNotificationsEnabled(true);
        prefs().setNotificationPreMins(0, 25);
        new PrayerTimesNotificationManager(context(), prefs()).toggleNotifications();
        // 25 pre-minutes for prayer 0 put the trigger 25 minutes and 5 seconds before fajr; e.g. a
        // fajr at 04:30:00 fires at 04:04:55.
        assertEquals(fajrMillis() - 25 * 60000 - 5000, alarms().peekNextScheduledAlarm().triggerAtTime, 1000);
        fire();
        // The pre title template is filled with the pattern \d+ in place of the minutes, so the
        // check holds whatever count remains.
        assertTrue(title(0).matches(context().getString(R.string.prayer_notification_title_pre, "\\d+",
                context().getString(R.string.fajr))));

        notifications.cancelAll();
        prefs().setArePreNotificationsEnabled(false);
        prefs().setAreNotificationsEnabled(true);
        prefs().setNotificationAtActive(0, false);
        new PrayerTimesNotificationManager(context(), prefs()).toggleNotifications();
        fire();
        // No notification is posted for the switched-off fajr, yet an alarm is still scheduled, so
        // later prayers keep notifying.
        assertEquals(0, shadowOf(notifications).size());
        assertNotNull(alarms().peekNextScheduledAlarm());
    }

    /** Some two hours before fajr. */
    private static PrayerTimesLocation beforeFajr() {
        PrayerTimesLocation place = placeWhereNowIs(1, 150);
        saveLocations(place);
        return place;
    }

    /**
     * Recalculates first so that the string follows the current default zone and date.
     */
    private long fajrMillis() {
        place.calculateTodayPrayerTimes();
        String[] fajr = place.getFajrTimeString().split(":");
        Calendar time = Calendar.getInstance();
        time.set(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH),
                Integer.parseInt(fajr[0]), Integer.parseInt(fajr[1]), 0);
        // set() leaves Calendar's MILLISECOND field untouched, so dividing and multiplying by 1000
        // drops it; e.g. ...045123 becomes ...045000.
        return time.getTimeInMillis() / 1000 * 1000;
    }

    private void fire() throws Exception {
        // getNextScheduledAlarm removes the alarm from the shadow queue, so a later peek sees only
        // alarms scheduled while it fired; idle runs the receivers on the main looper.
        alarms().getNextScheduledAlarm().operation.send();
        idle();
    }

    private String title(int id) {
        return shadowOf(notifications).getNotification(id).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
    }
}
