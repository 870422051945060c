/*
 * Stand-in for com.google.android.gms.location.LocationCallback of the fused location provider
 * (Google Play services), which no registry serves. Written from this app's calls only: the
 * receiver of location updates, which subclasses override.
 */
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
