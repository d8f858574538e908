package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps ready callback: SupportMapFragment.getMapAsync hands its map here.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
