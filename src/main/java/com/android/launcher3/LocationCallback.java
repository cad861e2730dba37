/*
 * A concrete LocationCallbackBase subclass that overrides onLocationChanged as a synchronized
 * method.
 */
package com.android.launcher3;

import android.location.Location;

public final class LocationCallback extends LocationCallbackBase {

    @Override public final synchronized void onLocationChanged(Location location) {
        throw null;
    }
}
