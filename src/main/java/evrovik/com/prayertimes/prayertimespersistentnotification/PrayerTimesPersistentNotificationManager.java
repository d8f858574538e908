/*
 * Starts the persistent notification service for the first saved prayer-times location, passing
 * that location as a JSON string in the intent extra the service reads.
 */
package evrovik.com.prayertimes.prayertimespersistentnotification;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.List;

import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;

public class PrayerTimesPersistentNotificationManager {

    private final Gson gson;
    private final Context context;
    private final SharedPreferencesManager sharedPreferencesManager;

    public PrayerTimesPersistentNotificationManager(Gson gson, Context context, SharedPreferencesManager sharedPreferencesManager) {
        this.gson = gson;
        this.context = context;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    /**
     * Each call sends a new start command; the service replaces its location and, if the screen is
     * on, restarts its update cycle at once.
     */
    public void toggleConsistentNotifications(){

        List<PrayerTimesLocation> prayerTimesLocationList = sharedPreferencesManager.loadPrayerTimesLocationList();
        Intent intent = new Intent(context, PrayerTimesPersistentNotificationService.class);
        // Only index 0 is sent, so a location must be saved first; an empty list makes get(0)
        // throw.
        intent.putExtra("prayer_times_location", gson.toJson(prayerTimesLocationList.get(0)));
        context.startService(intent);


    }

}
