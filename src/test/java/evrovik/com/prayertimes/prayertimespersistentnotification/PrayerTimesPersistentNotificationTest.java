package evrovik.com.prayertimes.prayertimespersistentnotification;

import static evrovik.com.prayertimes.TestSupport.context;
import static evrovik.com.prayertimes.TestSupport.idle;
import static evrovik.com.prayertimes.TestSupport.placeWhereNowIs;
import static evrovik.com.prayertimes.TestSupport.prefs;
import static evrovik.com.prayertimes.TestSupport.saveLocations;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.google.gson.Gson;
import evrovik.com.prayertimes.R;
import java.time.Duration;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * Drives the persistent countdown notification through Robolectric. The manager's toggle starts
 * PrayerTimesPersistentNotificationService, and the test builds and starts that service by hand
 * from the recorded intent. Screen broadcasts reach a receiver that starts the service again,
 * which screen() replays as a further start command. While the screen is on, notification 99 is
 * posted again on a timer after a minute; after screen off, no repost happens.
 */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimesPersistentNotificationTest {

    /**
     * Restored after the test so that a zone change made here cannot reach other tests.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();
    private final Application application = (Application) context();
    /**
     * Kept as a field so each replayed intent in screen() goes to the same service instance.
     */
    private ServiceController<PrayerTimesPersistentNotificationService> service;

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void screenOnShowsTheCountdownToTheNextPrayerEveryMinuteAndScreenOffStopsIt() {
        // Some two hours before fajr.
        saveLocations(placeWhereNowIs(1, 150));

        new PrayerTimesPersistentNotificationManager(new Gson(), context(), prefs()).toggleConsistentNotifications();
        service = Robolectric.buildService(PrayerTimesPersistentNotificationService.class,
                shadowOf(application).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // The screen is on already, so the countdown shows without a screen-on broadcast.
        idle();
        assertNotNull(shadowOf(notifications).getNotification(99));
        screen(Intent.ACTION_SCREEN_OFF);
        screen(Intent.ACTION_SCREEN_ON);
        Notification shown = shadowOf(notifications).getNotification(99);
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString().matches(context().getString(
                R.string.prayer_notification_title_pre, "0[1-3]:\\d\\d", context().getString(R.string.fajr))));
        notifications.cancelAll();
        // Cancelling and then running the looper past a minute shows the notification comes back
        // from the timer and is not a leftover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNotNull(shadowOf(notifications).getNotification(99));

        screen(Intent.ACTION_SCREEN_OFF);
        notifications.cancelAll();
        // Two minutes with the screen off give the timer two chances to repost, and none may
        // happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNull(shadowOf(notifications).getNotification(99));
    }

    /** The service's own receiver gets the broadcast and hands the screen state back to the service. */
    private void screen(String action) {
        context().sendBroadcast(new Intent(action));
        idle();
        // The intent that the receiver started is taken from the shadow and fed to the same
        // service as start id 2, after id 1 at creation.
        service.withIntent(shadowOf(application).getNextStartedService()).startCommand(0, 2);
        idle();
    }
}
