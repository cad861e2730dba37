package com.android.launcher3;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Play services' fused location client, which can't answer without Play
 * services on the device: the last location is the newest one that the device's LocationManager
 * knows (which a test feeds). It registers no location listeners, so a removal finds none.
 */
public final class FusedLocationProviderClient {
    private final LocationManager locationManager;

    public FusedLocationProviderClient(Context context) {
        locationManager = context.getSystemService(LocationManager.class);
    }

    public Task<Location> getLastLocation() {
        Location last = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return Tasks.forResult(last);
    }

    /** Removes the listener under the key; answers whether there was one. */
    public Task<Boolean> doUnregisterEventListener(ListenerHolder.ListenerKey<?> key) {
        return Tasks.forResult(false);
    }
}
