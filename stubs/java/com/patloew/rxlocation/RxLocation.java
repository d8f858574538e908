package com.patloew.rxlocation;

import android.content.Context;

/**
 * Stand-in for RxLocation, whose served build needs Google Play services' fused location on the
 * device. This one does the same work over Android's LocationManager (GPS provider) and Geocoder,
 * so Robolectric's shadows of both can play the device.
 */
public class RxLocation {

    private final FusedLocation location;
    private final Geocoding geocoding;
    private final LocationSettings settings;

    /**
     * Keeps the application context only, so an activity passed in is not held.
     */
    public RxLocation(Context context) {
        Context appContext = context.getApplicationContext();
        location = new FusedLocation(appContext);
        geocoding = new Geocoding(appContext);
        settings = new LocationSettings(appContext);
    }

    public FusedLocation location() {
        return location;
    }

    public Geocoding geocoding() {
        return geocoding;
    }

    public LocationSettings settings() {
        return settings;
    }
}
