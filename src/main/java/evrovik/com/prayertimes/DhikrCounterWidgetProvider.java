/*
 * Runs a home-screen counter widget: each tap on its button raises a stored count for that widget
 * instance and redraws it. State lives in one private SharedPreferences file, under keys built
 * from PREF_PREFIX_KEY, the widget id and a suffix for count, text or theme, all taken from
 * DhikrCounterWidgetConfigureActivity. Redrawing has two steps. updateAppWidget replaces the whole
 * view with the count and click handler, then partiallyUpdateAppWidget layers on the theme
 * background, the text and a text size computed from the widget's current bounds.
 */
package evrovik.com.prayertimes;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import evrovik.com.prayertimes.themes.ThemeManager;
import evrovik.com.prayertimes.ui.misc.AutoResizeTextView;
import evrovik.com.prayertimes.ui.widgets.DhikrCounterWidgetConfigureActivity;

import static evrovik.com.prayertimes.ui.widgets.DhikrCounterWidgetConfigureActivity.PREFS_NAME;
import static evrovik.com.prayertimes.ui.widgets.DhikrCounterWidgetConfigureActivity.PREF_PREFIX_KEY;
import static evrovik.com.prayertimes.ui.widgets.DhikrCounterWidgetConfigureActivity._PREFIX_DHIKR_COUNT;
import static evrovik.com.prayertimes.ui.widgets.DhikrCounterWidgetConfigureActivity._PREFIX_DHIKR_TEXT;
import static evrovik.com.prayertimes.ui.widgets.DhikrCounterWidgetConfigureActivity._PREFIX_DHIKR_THEME_ID;

public class DhikrCounterWidgetProvider extends AppWidgetProvider {
    /**
     * Custom action put on each button's broadcast and matched in onReceive; any other broadcast
     * only goes through the base class handling.
     */
    private static final String DHIKR_INC_ACTION = "com.evrovik.prayertimes.dhikr_counter_widget.DHIKR_INC_ACTION";

    /**
     * Full update: a fresh RemoteViews replaces whatever the widget showed, so only the count and
     * the button's click intent are present until the partial update adds the rest. A widget with
     * no stored count shows 0.
     */
    public static void updateAppWidget(
            Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_dhikr_counter);

        SharedPreferences widgetSharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        String prefName = PREF_PREFIX_KEY + appWidgetId;
        String dhikrCount = "" + widgetSharedPrefs.getInt(prefName + _PREFIX_DHIKR_COUNT, 0);

        views.setTextViewText(R.id.text_view_dhikr_count, dhikrCount);

        views.setOnClickPendingIntent(R.id.button_increment_dhikr, buttonIncrementIntent(context, appWidgetId));

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Partial update: it is merged into the current views, so it must follow updateAppWidget and
     * leaves the count and click intent alone. A missing text becomes an empty string and a
     * missing theme id becomes 0, and both text views get the same computed size.
     */
    public static void partiallyUpdateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_dhikr_counter);
        SharedPreferences widgetSharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        String prefName = PREF_PREFIX_KEY + appWidgetId;
        String text = "" + widgetSharedPrefs.getString(prefName + _PREFIX_DHIKR_TEXT, "");
        int selectedThemeInt = widgetSharedPrefs.getInt(prefName + _PREFIX_DHIKR_THEME_ID, 0);
        int drawableId = ThemeManager.getDhikrCounterWidgetDrawableInt(selectedThemeInt);
        views.setInt(R.id.button_increment_dhikr, "setBackgroundResource", drawableId);

        views.setTextViewText(R.id.text_view_dhikr_text, text);

        // getAppWidgetOptions exists only from API 16, so older devices keep the layout's own text
        // size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Bundle newOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
            float textSize = getNewTextSize(context, newOptions, text);
            views.setTextViewTextSize(R.id.text_view_dhikr_text, TypedValue.COMPLEX_UNIT_SP, textSize);
            views.setTextViewTextSize(R.id.text_view_dhikr_count, TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
            partiallyUpdateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent.getAction().equals(DHIKR_INC_ACTION)) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);

            // A missing extra falls back to INVALID_APPWIDGET_ID, which is then used in the key
            // like any other id.
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            SharedPreferences widgetSharedPrefs = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
            String prefName = PREF_PREFIX_KEY + appWidgetId;
            int dhikrCount = widgetSharedPrefs.getInt(prefName + _PREFIX_DHIKR_COUNT, 0);
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the updateAppWidget call below already reads the new count.
            widgetSharedPrefs.edit().putInt(prefName + _PREFIX_DHIKR_COUNT, ++dhikrCount).apply();
            // The full update replaces everything, so the theme, text and size are layered on
            // again after it, as in onUpdate.
            updateAppWidget(context, mgr, appWidgetId);
            partiallyUpdateAppWidget(context, mgr, appWidgetId);
        }
    }

    /**
     * Runs when the widget is resized: only the two text sizes are recomputed from the new bounds
     * and merged in. Its fallback text is non-empty, unlike the empty fallback in
     * partiallyUpdateAppWidget, so with no stored text the size is measured for a word rather than
     * for nothing.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_dhikr_counter);
        SharedPreferences widgetSharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        String prefName = PREF_PREFIX_KEY + appWidgetId;
        String text = "" + widgetSharedPrefs.getString(prefName + _PREFIX_DHIKR_TEXT, "الله");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            float textSize = getNewTextSize(context, newOptions, text);
            views.setTextViewTextSize(R.id.text_view_dhikr_count, TypedValue.COMPLEX_UNIT_SP, textSize);
            views.setTextViewTextSize(R.id.text_view_dhikr_text, TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            DhikrCounterWidgetConfigureActivity.deletePrefs(context, appWidgetId);
        }
    }

    private static PendingIntent buttonIncrementIntent(Context context, int appWidgetId) {
        Intent intent = new Intent(context, DhikrCounterWidgetProvider.class);
        intent.setAction(DHIKR_INC_ACTION);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        // Using the widget id as request code keeps one PendingIntent per instance, since intents
        // that differ only in extras would otherwise match and share one; FLAG_UPDATE_CURRENT
        // refreshes the stored extras.
        return PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // Measures a single-line auto-resizing text view in the widget's bounds to find a fitting text size
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static float getNewTextSize(Context context, Bundle newOptions, String text) {
        // The options give min width and max height for portrait and the opposite pair for
        // landscape, so the branch below picks the pair for the current orientation.
        int minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
            maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        }
        // Worked example: a min width of 180 and a max height of 110 give a text box of 160 by 55,
        // into which the single-line text is fitted with a starting size of 60 and a minimum of
        // 10.
        minWidth -= 20;
        maxHeight = maxHeight / 2;

        AutoResizeTextView textView = new AutoResizeTextView(context);

        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(minWidth, maxHeight);
        textView.setLayoutParams(textLayoutParams);
        int textWidthSpec = View.MeasureSpec.makeMeasureSpec(minWidth, View.MeasureSpec.EXACTLY);
        int textHeightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY);
        textView.measure(textWidthSpec, textHeightSpec);
        textView.setTextSize(60);
        textView.setMinTextSize(10);
        textView.setMaxLines(1);
        textView.setText(text);

        return textView.getTextSize();
    }
}
