package com.patloew.rxlocation;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.Single;

/**
 * Stand-in for RxLocation's location settings check. Without Play services there is no settings
 * dialog to resolve; the answer is whether the GPS provider is enabled.
 */
public class LocationSettings {

    private final LocationManager locationManager;

    LocationSettings(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Single<Boolean> checkAndHandleResolution(LocationRequest locationRequest) {
        return Single.fromCallable(() -> locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }
}
