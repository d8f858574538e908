/*
 * Drives a home-screen widget that shows the current and next prayer for a configured location, a
 * countdown to the next one and a progress bar. updateAppWidget reads the widget's location id and
 * display flag from the configure activity's preferences and finds that location in the saved
 * list. It then computes its prayer times and pushes one RemoteViews update. Every such call also
 * arms a one-shot alarm whose broadcast, handled in onReceive, refreshes every instance and so
 * arms the alarm again, forming a per-minute loop that onDisabled cancels. onDeleted drops each
 * removed instance's stored settings.
 */
package evrovik.com.prayertimes.ui.widgets.prayertimescountdown;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RemoteViews;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;
import evrovik.com.prayertimes.ui.main.MainActivity;
import evrovik.com.prayertimes.update.UpdateManager;
import evrovik.com.prayertimes.util.DateUtil;

import static evrovik.com.prayertimes.ui.widgets.prayertimescountdown.PrayerTimesCountdownWidgetConfigureActivity.PREFS_NAME;
import static evrovik.com.prayertimes.ui.widgets.prayertimescountdown.PrayerTimesCountdownWidgetConfigureActivity.PREF_PREFIX_KEY;
import static evrovik.com.prayertimes.ui.widgets.prayertimescountdown.PrayerTimesCountdownWidgetConfigureActivity._PREFIX_LOCATION_ID;
import static evrovik.com.prayertimes.ui.widgets.prayertimescountdown.PrayerTimesCountdownWidgetConfigureActivity._PREFIX_SHOW_LOCATION_NAME_AND_DATE;

public class PrayerTimesCountdownWidget extends AppWidgetProvider {
    /**
     * Countdown refresh period: 60 seconds times 1000 milliseconds.
     */
    private static final int ONE_MINUTE_MS = 60000;

    /**
     * The same string builds the alarm intent in getCountdownUpdatePendingIntent and is compared
     * in onReceive, so the refresh loop only keeps running while both use this constant.
     */
    static final String PRAYER_TIMES_COUNTDOWN_WIDGET_UPDATE = "evrovik.com.prayertimes.ui.widgets.prayertimescountdown.PRAYER_TIMES_COUNTDOWN_WIDGET_UPDATE";

    /** The application context that the user-present receiver is registered on, once. */
    private static Context userPresentReceiverContext;

    /**
     * Rebuilds the whole widget view for one instance; called from onUpdate and from the alarm
     * broadcast, and each call schedules the next refresh.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);

        // Runs UpdateManager.update whenever the stored version code is not 498, before the
        // location list is loaded, so anything it changes in stored data is already in place when
        // it is read below.
        if (sharedPreferencesManager.getVersionCode() != 498) {
            UpdateManager.update(context, sharedPreferencesManager);
        }

        SharedPreferences widgetSharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Per-instance key, e.g. the prefix followed by "17" for widget id 17; the location and
        // display suffixes are appended to it below.
        String widgetPrefsKey = PREF_PREFIX_KEY + String.valueOf(appWidgetId);

        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_prayer_times_countdown);

        // always re-arm the alarm here
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // One minute matches the countdown text, which has no seconds.
        long intervalMillis = ONE_MINUTE_MS;
        // set with the same PendingIntent replaces any pending alarm instead of adding one, so
        // refreshing several instances still leaves a single alarm. RTC does not wake the device;
        // a refresh due while it sleeps waits until it wakes.
        am.set(AlarmManager.RTC, System.currentTimeMillis() + intervalMillis, getCountdownUpdatePendingIntent(context));

        // load widget location
        int widgetLocationId = widgetSharedPrefs.getInt(widgetPrefsKey + _PREFIX_LOCATION_ID, 0);
        // Defaults to showing the name and date line when the configure activity stored no flag.
        boolean showLocationNameAndDate = widgetSharedPrefs.getBoolean(widgetPrefsKey + _PREFIX_SHOW_LOCATION_NAME_AND_DATE, true);

        // The location list is loaded fresh on every refresh and matched by id. With no stored id
        // the default 0 is used, which matches only a location whose id is 0.
        Optional<PrayerTimesLocation> widgetPrayerTimesLocationOpt = Stream
                .of(sharedPreferencesManager.loadPrayerTimesLocationList())
                .filter(value -> value.getLocationId() == widgetLocationId)
                .findFirst();

        // A stored id with no matching location: only the two name fields get the message, and no
        // colors, times, progress bar or click intent are set in this branch.
        if (!widgetPrayerTimesLocationOpt.isPresent()) {
            //widget configured but then it was deleted within app
            views.setTextViewText(R.id.text_view_prayer_name_now,
                    context.getResources().getString(R.string.unknown_location_deleted));
            views.setTextViewText(R.id.text_view_prayer_name_next,
                    context.getResources().getString(R.string.unknown_location_deleted));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            PrayerTimesLocation widgetPrayerTimesLocation = widgetPrayerTimesLocationOpt.get();

            widgetPrayerTimesLocation.calculateTodayPrayerTimes();
            widgetPrayerTimesLocation.calculateForNextPrayer();

            String prayerNameNow = "";
            String prayerNameNext = "";

            int colorPrayerNowId;
            int colorPrayerNextId;
            int colorDateId;

            colorDateId = widgetPrayerTimesLocation.getDateBackgroundColor();

            // Maps the next prayer id to the pair of labels and colors shown. For example, id 3
            // gives Dhuhr as the current row and Asr as the next row.
            switch (widgetPrayerTimesLocation.getNextPrayerId()) {
                case 1:
                    colorPrayerNowId = widgetPrayerTimesLocation.getFajrTimeBackgroundColor();
                    prayerNameNow = context.getResources().getString(R.string.fajr);

                    colorPrayerNextId = widgetPrayerTimesLocation.getSunriseTimeBackgroundColor();
                    prayerNameNext = context.getResources().getString(R.string.sunrise);
                    break;
                case 2:
                    colorPrayerNowId = widgetPrayerTimesLocation.getSunriseTimeBackgroundColor();
                    prayerNameNow = context.getResources().getString(R.string.sunrise);

                    colorPrayerNextId = widgetPrayerTimesLocation.getDhuhrTimeBackgroundColor();
                    prayerNameNext = context.getResources().getString(R.string.dhuhr);
                    break;
                case 3:
                    colorPrayerNowId = widgetPrayerTimesLocation.getDhuhrTimeBackgroundColor();
                    prayerNameNow = context.getResources().getString(R.string.dhuhr);

                    colorPrayerNextId = widgetPrayerTimesLocation.getAsrTimeBackgroundColor();
                    prayerNameNext = context.getResources().getString(R.string.asr);
                    break;
                case 5:
                    colorPrayerNowId = widgetPrayerTimesLocation.getAsrTimeBackgroundColor();
                    prayerNameNow = context.getResources().getString(R.string.asr);

                    colorPrayerNextId = widgetPrayerTimesLocation.getMaghribTimeBackgroundColor();
                    prayerNameNext = context.getResources().getString(R.string.maghrib);
                    break;
                case 6:
                    colorPrayerNowId = widgetPrayerTimesLocation.getMaghribTimeBackgroundColor();
                    prayerNameNow = context.getResources().getString(R.string.maghrib);

                    colorPrayerNextId = widgetPrayerTimesLocation.getIshaTimeBackgroundColor();
                    prayerNameNext = context.getResources().getString(R.string.isha);
                    break;
                // Catches 4, 0 and any other value not listed above, showing Isha as current and
                // Fajr as next.
                default:
                    colorPrayerNowId = widgetPrayerTimesLocation.getIshaTimeBackgroundColor();
                    prayerNameNow = context.getResources().getString(R.string.isha);

                    colorPrayerNextId = widgetPrayerTimesLocation.getFajrTimeBackgroundColor();
                    prayerNameNext = context.getResources().getString(R.string.fajr);
            }

            // update widget background colors
            views.setInt(R.id.text_view_prayer_location_name_date, "setBackgroundColor", colorDateId);
            // The location's getters supply the color ints, which go straight to each view's
            // setBackgroundColor.
            views.setInt(R.id.text_view_prayer_time_now, "setBackgroundColor", colorPrayerNowId);
            views.setInt(R.id.text_view_prayer_time_next, "setBackgroundColor", colorPrayerNextId);

            // update date and text location name
            String customLocationName = widgetPrayerTimesLocation.getLocationShortName();
            String dateDayForWidget = DateUtil.getDateForLocale(widgetPrayerTimesLocation,
                    sharedPreferencesManager.getApplicationLanguage());
            // Produces e.g. "Home - <date>", the date text coming from DateUtil in the app's
            // chosen language.
            String locationNameAndDate = String.format("%s - %s", customLocationName, dateDayForWidget);
            // GONE removes the line from the layout rather than leaving a blank gap; its text is
            // still set either way.
            views.setViewVisibility(R.id.text_view_prayer_location_name_date, showLocationNameAndDate ? View.VISIBLE : View.GONE);
            views.setTextViewText(R.id.text_view_prayer_location_name_date, locationNameAndDate);

            // set text
            views.setTextViewText(R.id.text_view_prayer_name_now, prayerNameNow);
            views.setTextViewText(R.id.text_view_prayer_left_now, widgetPrayerTimesLocation.getNextPrayerTimeLeftNoSeconds());
            views.setTextViewText(R.id.text_view_prayer_time_now, widgetPrayerTimesLocation.getNowPrayerTimeString());
            views.setTextViewText(R.id.text_view_prayer_name_next, prayerNameNext);
            views.setTextViewText(R.id.text_view_prayer_time_next, widgetPrayerTimesLocation.getNextPrayerTimeString());

            // progress bar background
            views.setImageViewBitmap(R.id.image_view_prayer_left_progress_now, getProgressBackground(context,
                    colorPrayerNowId, widgetPrayerTimesLocation.getCompletedTillNextPrayer()));

            // Create an Intent to launch MainActivity when clicked
            views.setOnClickPendingIntent(R.id.button_open_app, getLaunchAppPendingIntent(context));

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);

        }
    }

    /**
     * This is called to update the App Widget at intervals defined by the updatePeriodMillis
     * attribute in the AppWidgetProviderInfo.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The base implementation is called first; the loop below does all of the actual drawing.
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // update each of the widgets
        for (int appWidgetId : appWidgetIds) {
            // Each instance re-arms the alarm, but because the alarm is replaced each time, only
            // the last one stays scheduled.
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }

        // register receiver for user present events
        registerActionUserPresentReceiver(context);
    }

    /**
     * Called when the first widget is created.
     */
    @Override
    public void onEnabled(Context context) {
        // No setup happens here; the refresh alarm is first armed by updateAppWidget.
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Other actions, such as the standard widget broadcasts, are already dispatched by
        // super.onReceive to onUpdate, onDeleted and the rest.
        if (intent.getAction().equals(PRAYER_TIMES_COUNTDOWN_WIDGET_UPDATE)) {
            // Looks up every placed instance of this provider class, so one alarm tick refreshes
            // all of them.
            ComponentName thisAppWidget = new ComponentName(context.getPackageName(), getClass().getName());
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
            for (int appWidgetId : appWidgetIds) {
                updateAppWidget(context, appWidgetManager, appWidgetId);
            }
        }
    }

    /**
     * Called when the last widget is disabled.
     */
    @Override
    public void onDisabled(Context context) {
        // Remove countdown update alarm
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancels only the alarm whose PendingIntent matches, meaning the same action and request
        // code 0 used when it was set.
        am.cancel(getCountdownUpdatePendingIntent(context));

        super.onDisabled(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Only the stored settings are removed here; the refresh alarm keeps running until the
            // last instance triggers onDisabled.
            PrayerTimesCountdownWidgetConfigureActivity.deletePrefs(context, appWidgetId);
        }
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * Guards against registering a second receiver while the static field still holds the same
     * application context. A new process starts with the field null, so one registration happens
     * per process.
     */
    private void registerActionUserPresentReceiver(Context context) {
        // This runs on every onUpdate, but one receiver is enough for the application's lifetime.
        if (userPresentReceiverContext == context.getApplicationContext()) {
            // Already registered on this application context, so registering again would add a
            // duplicate receiver.
            return;
        }
        // Recorded before registering, so the next onUpdate returns early at the check above.
        userPresentReceiverContext = context.getApplicationContext();
        IntentFilter intentFilterUserPresent = new IntentFilter(Intent.ACTION_USER_PRESENT);

        UserPresentBroadcastReceiver userPresentBroadcastReceiver = new UserPresentBroadcastReceiver();
        // Registered on the application context, because a manifest receiver's own context may not
        // register receivers.
        context.getApplicationContext().registerReceiver(userPresentBroadcastReceiver, intentFilterUserPresent);
    }

    /**
     * Builds the progress bar image. It fills a bitmap as wide as the screen and one fifth of its
     * height with the given color, then copies only the left fraction given by percentage into a
     * transparent bitmap. It uses the display size, not the widget's size.
     */
    static Bitmap getProgressBackground(Context context, int colorReached, float percentage) {
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(colorReached);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widgetWidthPixels = metrics.widthPixels;
        int widgetHeightPixels = metrics.heightPixels;


        // The height uses integer division: on a 1080x1920 display this gives a 1080x384 bitmap.
        Bitmap bitmapReached = Bitmap.createBitmap(Math.round(widgetWidthPixels), Math.round(widgetHeightPixels / 5),
                Bitmap.Config.ARGB_8888);

        Canvas canvasWhole = new Canvas(bitmapReached);
        gradientDrawable.setBounds(0, 0, canvasWhole.getWidth(), canvasWhole.getHeight());
        gradientDrawable.draw(canvasWhole);

        Bitmap output = Bitmap.createBitmap(bitmapReached.getWidth(),
                bitmapReached.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        // The filled width is truncated: percentage 0.25 on a 1080 wide bitmap gives a rect from 0
        // to 270. Percentage 0 gives an empty rect and a fully transparent result.
        Rect rect = new Rect(0, 0, (int)(bitmapReached.getWidth() * percentage), bitmapReached.getHeight());
        paint.setAntiAlias(true);
        // Draws an opaque mask over the filled area using the paint's default color.
        canvas.drawRect(rect, paint);

        // SRC_IN keeps the source only where the mask already has alpha, so the color shows only
        // inside the rect.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The same rect is used as source and destination, so that region is copied in place
        // without scaling.
        canvas.drawBitmap(bitmapReached, rect, rect, paint);

        return output;
    }

    private static PendingIntent getCountdownUpdatePendingIntent(Context context) {
        Intent updateCountdownIntent = new Intent(PRAYER_TIMES_COUNTDOWN_WIDGET_UPDATE);
        // A fixed request code with FLAG_UPDATE_CURRENT returns the same PendingIntent on each
        // call, which is what lets set replace the previous alarm and cancel find it.
        return PendingIntent.getBroadcast(context, 0, updateCountdownIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent getLaunchAppPendingIntent(Context context) {
        Intent openAppIntent = new Intent(context, MainActivity.class);
        // Opens MainActivity when the widget's button is tapped.
        return PendingIntent.getActivity(context, 0, openAppIntent, 0);
    }
}
