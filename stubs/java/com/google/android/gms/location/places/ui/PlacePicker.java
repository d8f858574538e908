package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Google Places picker, which is not served. Any activity that answers a pick
 * of a geo URI can choose the place: the result intent's data carries it as "geo:LAT,LNG".
 */
public class PlacePicker {

    public static class IntentBuilder {

        public Intent build(Activity activity) {
            return new Intent(Intent.ACTION_PICK, Uri.parse("geo:0,0"));
        }
    }

    /**
     * Reads the place from the result's "geo:LAT,LNG" data; any ";u=..." or "?q=..." after the
     * coordinates is ignored.
     */
    public static Place getPlace(Context context, Intent intent) {
        String[] coordinates = intent.getData().getSchemeSpecificPart().split("[,;?]");
        LatLng latLng = new LatLng(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1]));
        return () -> latLng;
    }
}
