/*
 * Wraps a Google Analytics Tracker supplied by the caller and forwards screen names and prebuilt
 * hit maps to it unchanged, holding no state beyond that tracker.
 */
package evrovik.com.prayertimes.analytics;

import com.google.android.gms.analytics.Tracker;

import java.util.Map;

/**
 * Tracker wrapper
 */

public class MyTracker {

    private static final String TAG = MyTracker.class.getSimpleName();

    private final Tracker tracker;


    public MyTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    public void setScreenName(String screenName) {
        tracker.setScreenName(screenName);

    }

    public void send(Map<String, String> hit) {
        tracker.send(hit);
    }
}
