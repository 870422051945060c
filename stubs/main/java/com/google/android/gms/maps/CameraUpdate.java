/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate of Google Maps (Google Play services),
 * which no registry serves. Written from this app's calls only: the camera target and zoom that
 * CameraUpdateFactory builds and GoogleMap.animateCamera applies.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;

    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
