package com.android.launcher3;

import android.content.Context;
import android.content.pm.PackageManager;

/** What the device offers for the fingerprint lock. */
public final class BiometricUtils {
    private BiometricUtils() {
    }

    /** Whether the device has fingerprint hardware. */
    public static boolean isFingerprintAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
