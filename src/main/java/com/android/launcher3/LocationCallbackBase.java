package com.android.launcher3;

import android.location.Location;

/** Receives the device's location updates. */
public abstract class LocationCallbackBase {
    public abstract void onLocationChanged(Location location);
}
