/*
 * Stand-in for com.google.android.gms.location.LocationServices of the fused location provider
 * (Google Play services), which no registry serves. Written from this app's calls only.
 */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
