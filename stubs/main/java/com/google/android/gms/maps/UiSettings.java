/*
 * Stand-in for com.google.android.gms.maps.UiSettings of Google Maps (Google Play services), which
 * no registry serves. Written from this app's calls only: the zoom controls switch, which the
 * placeholder map shows as "+ -" when it is on.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private final GoogleMap map;

    private boolean zoomControlsEnabled;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        map.render();
    }
}
