package evrovik.com.prayertimes.ui.widgets.prayertimescountdown;

import static evrovik.com.prayertimes.TestSupport.context;
import static evrovik.com.prayertimes.TestSupport.idle;
import static evrovik.com.prayertimes.TestSupport.location;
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
        // A place at latitude 0 in a fixed-offset zone, made the device's, whose clock reads about
        // 02:30 now: isha is the current prayer, fajr the next.
        long offset = Math.floorMod(150 - System.currentTimeMillis() / 60000 + 720, 1440) - 720;
        String zone = String.format(Locale.US, "GMT%s%02d:%02d", offset < 0 ? "-" : "+",
                Math.abs(offset) / 60, Math.abs(offset) % 60);
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        PrayerTimesLocation place = location(2, "Equator", 0, offset / 4.0, zone, 3);
        saveLocations(place);
        AppWidgetManager manager = AppWidgetManager.getInstance(context());
        int id = shadowOf(manager).createWidget(PrayerTimesCountdownWidget.class, R.layout.widget_prayer_times_countdown);

        Activity activity = Robolectric.buildActivity(PrayerTimesCountdownWidgetConfigureActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        shadowOf(activity).clickMenuItem(R.id.item_save);
        View widget = shadowOf(manager).getViewFor(id);
        place.calculateTodayPrayerTimes();
        assertEquals(context().getString(R.string.isha), text(widget, R.id.text_view_prayer_name_now));
        assertEquals(place.getIshaTimeString(), text(widget, R.id.text_view_prayer_time_now));
        assertEquals(context().getString(R.string.fajr), text(widget, R.id.text_view_prayer_name_next));
        assertEquals(place.getFajrTimeString(), text(widget, R.id.text_view_prayer_time_next));
        assertEquals(System.currentTimeMillis() + 60000, shadowOf((AlarmManager) context().getSystemService(
                Context.ALARM_SERVICE)).peekNextScheduledAlarm().triggerAtTime, 2000);

        widget.findViewById(R.id.button_open_app).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf((Application) context()).getNextStartedActivity().getComponent().getClassName());

        saveLocations();
        context().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertEquals(context().getString(R.string.unknown_location_deleted),
                text(shadowOf(manager).getViewFor(id), R.id.text_view_prayer_name_next));
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
