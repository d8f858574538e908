package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps UI settings: keeps whether the user's gestures may move the map.
 */
public final class UiSettings {

    private boolean allGesturesEnabled = true;

    UiSettings() {}

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
