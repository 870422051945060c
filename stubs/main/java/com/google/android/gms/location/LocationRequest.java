/*
 * Stand-in for com.google.android.gms.location.LocationRequest of the fused location provider
 * (Google Play services), which no registry serves. Written from this app's calls only: how many
 * updates a request delivers before it ends by itself.
 */
package com.google.android.gms.location;

public final class LocationRequest {

    private int numUpdates = Integer.MAX_VALUE;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        if (numUpdates <= 0) {
            throw new IllegalArgumentException("invalid numUpdates: " + numUpdates);
        }
        this.numUpdates = numUpdates;
        return this;
    }

    public int getNumUpdates() {
        return numUpdates;
    }
}
