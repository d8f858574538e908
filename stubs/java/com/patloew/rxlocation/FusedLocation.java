package com.patloew.rxlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * Stand-in for RxLocation's fused location, read from the GPS provider of Android's
 * LocationManager. A missing location permission (SecurityException) becomes the stream's error.
 */
public class FusedLocation {

    private final LocationManager locationManager;

    FusedLocation(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Empty when the provider has no last known location.
     */
    public Maybe<Location> lastLocation() {
        return Maybe.fromCallable(() -> locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }

    /**
     * Emits each fix, at most once per the request's interval, until disposed. Fixes arrive on the
     * main looper whichever thread subscribes.
     */
    public Observable<Location> updates(LocationRequest locationRequest) {
        return Observable.create(emitter -> {
            LocationListener listener = emitter::onNext;
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    locationRequest.getInterval(), 0, listener, Looper.getMainLooper());
            emitter.setCancellable(() -> locationManager.removeUpdates(listener));
        });
    }
}
