package com.android.launcher3;

import android.content.Context;

/**
 * Stand-in for Google Play services' location entry point, which can't answer without Play
 * services on the device: hands out the stand-in fused location client.
 */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
