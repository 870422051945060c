/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory of Google Maps (Google Play
 * services), which no registry serves. Written from this app's calls only: a camera move to a
 * position at a zoom level.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
