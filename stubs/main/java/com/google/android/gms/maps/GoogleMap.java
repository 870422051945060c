/*
 * Stand-in for com.google.android.gms.maps.GoogleMap of Google Maps (Google Play services), which
 * no registry serves. Written from this app's calls only. There are no map tiles: the map is a
 * plain placeholder view that shows the camera position (latitude, longitude and zoom), whether
 * the my-location layer is on, and "+ -" when the zoom controls are on. animateCamera moves the
 * camera at once; snapshot draws the placeholder into a bitmap and hands it over on the main
 * thread, as the real map does.
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public final class GoogleMap {

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final TextView view;

    private final UiSettings uiSettings = new UiSettings(this);

    private LatLng target = new LatLng(0.0, 0.0);

    private float zoom = 2.0f;

    private boolean myLocationEnabled;

    GoogleMap(TextView view) {
        this.view = view;
        render();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        render();
    }

    public void animateCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        render();
    }

    public void snapshot(final SnapshotReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            int width = Math.max(1, view.getWidth());
            int height = Math.max(1, view.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            callback.onSnapshotReady(bitmap);
        });
    }

    void render() {
        String text = String.format(Locale.US, "%.5f, %.5f\nzoom %.1f", target.latitude,
                target.longitude, zoom);
        if (myLocationEnabled) {
            text += "\nmy location on";
        }
        if (uiSettings.isZoomControlsEnabled()) {
            text += "\n+  -";
        }
        view.setText(text);
    }
}
