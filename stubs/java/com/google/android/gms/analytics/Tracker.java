package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Google Analytics tracker: each hit is logged with the current screen name and
 * sent nowhere.
 */
public class Tracker {

    private static final String TAG = "GoogleAnalytics";

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Applies to the hits sent after it, like the real tracker's "&cd" parameter.
     */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> params = new LinkedHashMap<>(hit);
        if (screenName != null) {
            params.put("&cd", screenName);
        }
        Log.i(TAG, trackingId + " " + params);
    }
}
