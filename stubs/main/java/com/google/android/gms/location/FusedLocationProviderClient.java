/*
 * Stand-in for com.google.android.gms.location.FusedLocationProviderClient of the fused location
 * provider (Google Play services), which no registry serves. Written from this app's calls only.
 * The locations come from Android's LocationManager: the last location is the newest last known
 * location of the enabled providers (null when there is none), and updates are that manager's
 * updates from the enabled providers. Without a location permission the tasks fail with the
 * SecurityException. The tasks are the real Play services tasks.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    private static final long MIN_TIME_MS = 1000L;

    private final LocationManager locationManager;

    private final Map<LocationCallback, List<LocationListener>> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Listens to every enabled provider, as the fused provider combines them, until the request's
     * number of updates has been delivered.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request,
            final LocationCallback callback, Looper looper) {
        List<String> providers = new ArrayList<>(locationManager.getProviders(true));
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        if (providers.isEmpty()) {
            return Tasks.forException(new IllegalStateException("No location provider enabled"));
        }
        removeListeners(callback);
        final int[] remaining = {request.getNumUpdates()};
        List<LocationListener> registered = new ArrayList<>();
        listeners.put(callback, registered);
        try {
            for (String provider : providers) {
                LocationListener listener = location -> {
                    if (remaining[0] <= 0) {
                        return;
                    }
                    remaining[0]--;
                    if (remaining[0] == 0) {
                        removeListeners(callback);
                    }
                    callback.onLocationResult(
                            LocationResult.create(Collections.singletonList(location)));
                };
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, 0f, listener, looper);
                registered.add(listener);
            }
        } catch (SecurityException e) {
            removeListeners(callback);
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        removeListeners(callback);
        return Tasks.forResult(null);
    }

    private void removeListeners(LocationCallback callback) {
        List<LocationListener> registered = listeners.remove(callback);
        if (registered != null) {
            for (LocationListener listener : registered) {
                locationManager.removeUpdates(listener);
            }
        }
    }
}
