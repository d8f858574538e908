package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps bitmap descriptor factory: the descriptor keeps the resource id.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
