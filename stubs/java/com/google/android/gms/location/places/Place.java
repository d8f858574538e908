package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Google Places place (the Places picker is not served): the picked position.
 */
public interface Place {

    LatLng getLatLng();
}
