/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback of Google Maps (Google Play
 * services), which no registry serves. Written from this app's calls only.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
