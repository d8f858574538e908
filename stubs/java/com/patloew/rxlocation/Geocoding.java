package com.patloew.rxlocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;

import io.reactivex.Maybe;

/**
 * Stand-in for RxLocation's reverse geocoding, done by Android's Geocoder. A failed lookup
 * (IOException) becomes the stream's error.
 */
public class Geocoding {

    private final Geocoder geocoder;

    Geocoding(Context context) {
        geocoder = new Geocoder(context);
    }

    public Maybe<Address> fromLocation(Location location) {
        return fromLocation(location.getLatitude(), location.getLongitude());
    }

    /**
     * The first address found, or empty when there is none.
     */
    @SuppressWarnings("deprecation")
    public Maybe<Address> fromLocation(double latitude, double longitude) {
        return Maybe.fromCallable(() -> {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        });
    }
}
