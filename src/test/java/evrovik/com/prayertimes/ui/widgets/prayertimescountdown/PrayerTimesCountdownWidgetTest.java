/*
 * Checks the countdown widget from end to end. Saving in the configure activity draws the widget
 * with the current and next prayer of the stored location and sets an alarm about one minute
 * ahead. The widget's open button starts the main activity. An update broadcast registers a
 * receiver for unlock, and once the location list is emptied, the next unlock redraws the widget
 * with the deleted-location text. The @After hook restores the JVM default time zone captured when
 * the instance was built, so zone changes made during the test do not reach other tests.
 */
package evrovik.com.prayertimes.ui.widgets.prayertimescountdown;

import static evrovik.com.prayertimes.TestSupport.context;
import static evrovik.com.prayertimes.TestSupport.idle;
import static evrovik.com.prayertimes.TestSupport.placeWhereNowIs;
import static evrovik.com.prayertimes.TestSupport.saveLocations;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;
import evrovik.com.prayertimes.ui.main.MainActivity;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimesCountdownWidgetTest {

    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void configuredWidgetShowsNowAndNextTicksEveryMinuteOpensTheAppAndShowsADeletedLocationOnUnlock() {
        // At 02:30 isha is the current prayer, fajr the next.
        PrayerTimesLocation place = placeWhereNowIs(2, 150);
        saveLocations(place);
        AppWidgetManager manager = AppWidgetManager.getInstance(context());
        // Creates a widget instance with the countdown layout in the shadow manager; its id is
        // handed to the configure activity.
        int id = shadowOf(manager).createWidget(PrayerTimesCountdownWidget.class, R.layout.widget_prayer_times_countdown);

        Activity activity = Robolectric.buildActivity(PrayerTimesCountdownWidgetConfigureActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        // Saving the configuration draws the widget for that id.
        shadowOf(activity).clickMenuItem(R.id.item_save);
        View widget = shadowOf(manager).getViewFor(id);
        // Computes today's times on the test's own copy, so the expected strings are formatted the
        // same way the widget formats them.
        place.calculateTodayPrayerTimes();
        assertEquals(context().getString(R.string.isha), text(widget, R.id.text_view_prayer_name_now));
        assertEquals(place.getIshaTimeString(), text(widget, R.id.text_view_prayer_time_now));
        assertEquals(context().getString(R.string.fajr), text(widget, R.id.text_view_prayer_name_next));
        assertEquals(place.getFajrTimeString(), text(widget, R.id.text_view_prayer_time_next));
        // The next alarm is expected one minute from now, with two seconds of slack for the time
        // the test itself takes.
        assertEquals(System.currentTimeMillis() + 60000, shadowOf((AlarmManager) context().getSystemService(
                Context.ALARM_SERVICE)).peekNextScheduledAlarm().triggerAtTime, 2000);

        // Clicking the open button must start MainActivity, which is read from the application's
        // shadow.
        widget.findViewById(R.id.button_open_app).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf((Application) context()).getNextStartedActivity().getComponent().getClassName());

        // An explicit update broadcast for this id. Afterwards exactly one receiver must match an
        // unlock intent.
        context().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(context(), PrayerTimesCountdownWidget.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        idle();
        assertEquals(1, shadowOf((Application) context()).getReceiversForIntent(new Intent(Intent.ACTION_USER_PRESENT)).size());
        // Empties the stored list, so the location the widget was set up with is gone.
        saveLocations();
        // On unlock the widget redraws and shows the deleted-location text in its next-prayer name
        // field.
        context().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertEquals(context().getString(R.string.unknown_location_deleted),
                text(shadowOf(manager).getViewFor(id), R.id.text_view_prayer_name_next));
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
