/*
 * Brings locations saved by an older app version up to the current format, then records that the
 * migration ran. The switch starts at the stored version code and falls through, so each step from
 * there down runs on the same in-memory list. A stored code that matches no case runs no step.
 * After the steps, it may show a notification, saves the list, and sends an analytics event that
 * tells an update from a new install. Last, it stores the latest version code.
 */
package evrovik.com.prayertimes.update;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

import evrovik.com.prayertimes.PrayerTimesApplication;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;

import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_NEW;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_UPDATE;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.CATEGORY_USER;

public class UpdateManager {

    /**
     * Stored version code 0 means no version was recorded, and the analytics branch counts it as a
     * new installation.
     */
    public static final int VERSION_0_0_0 = 0;
    /**
     * Inclusive upper bound of stored codes that get the broken-widget notification; it is also
     * used as that notification's id.
     */
    private static final int VERSION_2_0_4 = 491;

    public static void update(Context context, SharedPreferencesManager sharedPreferencesManager) {
        // The cast requires the application context to be a PrayerTimesApplication, or it throws
        // ClassCastException.
        MyTracker mTracker = ((PrayerTimesApplication) context.getApplicationContext()).getDefaultTracker();

        int currentVersionCode = sharedPreferencesManager.getVersionCode();
        ArrayList<PrayerTimesLocation> prayerTimesLocationList = sharedPreferencesManager.loadPrayerTimesLocationList();
        // Migration steps fall through so that every step after the stored version is applied
        switch (currentVersionCode) {
            case VERSION_0_0_0:
                // Gives each location a fresh id above the stored last id, in list order. For
                // example, last id 3 and two locations give ids 4 and 5, and 5 is stored back.
                int lastLocationId = sharedPreferencesManager.getLastLocationId();
                for (PrayerTimesLocation prayerTimesLocation : prayerTimesLocationList) {
                    String newLocationName = prayerTimesLocation.getLocationName();
                    int indexOfComma = newLocationName.indexOf(",");
                    // Keeps the text after the first comma and the character that follows it. For
                    // example, "A, B" becomes "B". A name without a comma stays as it is.
                    if (indexOfComma != -1) {
                        newLocationName = newLocationName.substring(indexOfComma + 2, newLocationName.length());
                    }
                    prayerTimesLocation.setLocationName(newLocationName);
                    lastLocationId += 1;
                    prayerTimesLocation.setLocationId(lastLocationId);
                }
                // Saved so that locations added later keep counting up from here.
                sharedPreferencesManager.setLastLocationId(lastLocationId);

            case 15:
                for (PrayerTimesLocation prayerTimesLocation : prayerTimesLocationList) {
                    prayerTimesLocation.convertLocationToLatLng(context);
                }

            case 16:
                for (PrayerTimesLocation prayerTimesLocation : prayerTimesLocationList) {
                    prayerTimesLocation.changeThemeObjectToThemeVariables();
                }

            case 19:
                for (PrayerTimesLocation prayerTimesLocation : prayerTimesLocationList) {
                    prayerTimesLocation.updateColorsToArray();
                }
            // Reached from case 19 by fall-through, or directly when the stored code matches no
            // case.
            default:
                break;
        }

        // Covers stored codes 1 to 491 inclusive, so 491 shows the notice, while 492 and new
        // installs (0) do not.
        if (currentVersionCode > VERSION_0_0_0 && currentVersionCode <= VERSION_2_0_4) {
            showBrokenWidgetNotification(context);
        }

        // The list is written even when no step changed it.
        sharedPreferencesManager.savePrayerTimesListCommit(prayerTimesLocationList);

        // An update is labelled with the old and new codes, for example "19 -> 498".
        if (currentVersionCode != VERSION_0_0_0) {
            // Update
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(CATEGORY_USER)
                    .setAction(ACTION_UPDATE)
                    .setLabel(currentVersionCode + " -> 498")
                    .build());
        } else {
            // New installation
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(CATEGORY_USER)
                    .setAction(ACTION_NEW)
                    .setLabel(String.valueOf(498))
                    .build());
        }

        // Written after the list is saved, so the next call reads the new code instead of the old
        // one.
        sharedPreferencesManager.setVersionCodeLatest();
    }

    /**
     * Tapping the notice dismisses it because of auto-cancel. Its long text is also set as
     * BigTextStyle so it can expand beyond one line.
     */
    private static void showBrokenWidgetNotification(Context context) {
        // Build notification
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_prayer)
                        .setContentTitle(context.getString(R.string.broken_widget_notification_title))
                        .setContentText(context.getString(R.string.broken_widget_notification_text))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(context.getString(R.string.broken_widget_notification_text)))
                        .setAutoCancel(true);

        // Display notification
        NotificationManager mNotificationManagerCompact = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with the same id replaces any earlier copy rather than stacking another.
        mNotificationManagerCompact.notify(VERSION_2_0_4, mBuilder.build());
    }

}
