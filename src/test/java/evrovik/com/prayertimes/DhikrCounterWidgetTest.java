/*
 * Drives the dhikr counter widget through Robolectric. A configure activity is built for a widget
 * id and its fields are filled in. Saving stores the widget's prefs and updates the widget. Taps,
 * resize and delete broadcasts then go to the provider. A shadow of AppWidgetManager, registered
 * in @Config, keeps each widget's last full RemoteViews and merges partial updates into them. This
 * lets the test check that a widget rebuilt from the kept views still shows what partial updates
 * left.
 */
package evrovik.com.prayertimes;

import static evrovik.com.prayertimes.TestSupport.context;
import static evrovik.com.prayertimes.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import evrovik.com.prayertimes.ui.misc.LabelledSpinner;
import evrovik.com.prayertimes.ui.widgets.DhikrCounterWidgetConfigureActivity;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DhikrCounterWidgetTest.HostAppliesPartialUpdates.class)
public class DhikrCounterWidgetTest {

    private final AppWidgetManager manager = AppWidgetManager.getInstance(context());
    /**
     * The second test expects this file to be empty after a refused save, so each test relies on
     * starting with no stored widget prefs.
     */
    private final SharedPreferences widgetPrefs = context().getSharedPreferences(
            DhikrCounterWidgetConfigureActivity.PREFS_NAME, 0);

    @Test
    public void configuredWidgetShowsTextAndCountCountsTapsRefitsOnResizeAndForgetsItsPrefsWhenDeleted() {
        // Registers a widget of the provider with the counter layout and returns the new widget
        // id.
        int id = shadowOf(manager).createWidget(DhikrCounterWidgetProvider.class, R.layout.widget_dhikr_counter);
        // A large size is set before saving, so the first render fits the text to 320 by 240 and
        // the later shrink has a bigger size to compare against.
        manager.updateAppWidgetOptions(id, size(320, 240));
        Activity activity = configure(id, "SubhanAllah", "32");
        ((LabelledSpinner) activity.findViewById(R.id.labelled_spinner_colors)).setSelection(4);
        // Runs queued main-looper work, such as the spinner's selection callback, before save
        // reads the choice; the check below expects 4 under appwidget_<id>theme.
        idle();
        shadowOf(activity).clickMenuItem(R.id.item_save);
        assertTrue(activity.isFinishing());
        assertEquals(4, widgetPrefs.getInt("appwidget_" + id + "theme", 0));
        // The host's view of the widget; text and count are held so that later partial updates can
        // be seen changing these same views.
        View widget = shadowOf(manager).getViewFor(id);
        TextView text = widget.findViewById(R.id.text_view_dhikr_text);
        TextView count = widget.findViewById(R.id.text_view_dhikr_count);
        assertEquals("SubhanAllah", text.getText().toString());
        assertEquals("32", count.getText().toString());

        // The tap's broadcast reaches the provider only once the looper is idled, and the count
        // goes from 32 to 33 through a partial update.
        widget.findViewById(R.id.button_increment_dhikr).performClick();
        idle();
        assertEquals("33", count.getText().toString());
        // Text and text size must survive in the kept views after the partial update was merged
        // in, not only in the live view.
        View rebuilt = ((HostAppliesPartialUpdates) Shadow.extract(manager)).rebuild(id);
        assertEquals("SubhanAllah", ((TextView) rebuilt.findViewById(R.id.text_view_dhikr_text)).getText().toString());
        assertEquals(text.getTextSize(), ((TextView) rebuilt.findViewById(R.id.text_view_dhikr_text)).getTextSize(), 0);

        // Text size at 320 by 240, recorded before shrinking to 100 by 60.
        float large = text.getTextSize();
        // The new size is stored in the manager and also carried in the options-changed broadcast
        // that the home screen sends.
        manager.updateAppWidgetOptions(id, size(100, 60));
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, size(100, 60)));
        assertTrue(text.getTextSize() + " < " + large, text.getTextSize() < large);

        // Deleting the only configured widget must remove every key it stored, leaving the whole
        // prefs file empty.
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        assertTrue(widgetPrefs.getAll().isEmpty());
    }

    @Test
    public void anEmptyDhikrTextIsRefusedAndTheScreenStays() {
        // Id 7 is not registered with the manager, since the save is expected to be refused before
        // any widget update.
        Activity activity = configure(7, "", "5");
        shadowOf(activity).clickMenuItem(R.id.item_save);
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.error_widget_dhikr_text_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(widgetPrefs.getAll().isEmpty());
    }

    private static Activity configure(int id, String text, String count) {
        // setup() takes the activity through create, start and resume, so the fields set
        // afterwards replace whatever initial values it showed.
        Activity activity = Robolectric.buildActivity(DhikrCounterWidgetConfigureActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        ((EditText) activity.findViewById(R.id.edit_text_dhikr_text)).setText(text);
        ((EditText) activity.findViewById(R.id.edit_text_initial_value)).setText(count);
        return activity;
    }

    /** The home screen's broadcast to the provider. */
    private static void send(Intent intent) {
        // setClass makes the broadcast explicit, so it reaches the provider by class.
        context().sendBroadcast(intent.setClass(context(), DhikrCounterWidgetProvider.class));
        idle();
    }

    private static Bundle size(int width, int height) {
        Bundle options = new Bundle();
        // Only min width and max height are set; the provider sees no other size keys. For
        // example, size(100, 60) gives width 100 and height 60.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, width);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, height);
        return options;
    }

    /**
     * Plays the home screen's part in partial updates, which Robolectric's widget manager leaves out:
     * they show at once and are merged into the views the home screen keeps to rebuild the widget.
     */
    @Implements(AppWidgetManager.class)
    public static class HostAppliesPartialUpdates extends ShadowAppWidgetManager {
        /**
         * Latest full RemoteViews per widget id, with every later partial update merged into it.
         */
        private final Map<Integer, RemoteViews> kept = new HashMap<>();

        @Implementation
        @Override
        protected void updateAppWidget(int appWidgetId, RemoteViews views) {
            // super keeps Robolectric's own widget view in step with the full update.
            super.updateAppWidget(appWidgetId, views);
            kept.put(appWidgetId, views);
        }

        @Implementation
        protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
            // Reapplied onto the existing view, so the change shows at once on views the test
            // already holds; kept.get needs an earlier full update for this id.
            views.reapply(context(), getViewFor(appWidgetId));
            kept.get(appWidgetId).mergeRemoteViews(views);
        }

        /** The widget as the home screen draws it anew, say after a restart, from the views it kept. */
        View rebuild(int appWidgetId) {
            // Inflates a fresh view tree from the kept views into a new FrameLayout parent,
            // detached from the live widget view.
            return kept.get(appWidgetId).apply(context(), new FrameLayout(context()));
        }
    }
}
