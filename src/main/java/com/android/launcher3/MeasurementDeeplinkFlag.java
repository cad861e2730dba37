/*
 * Reports whether deeplink retrieval is enabled, reading a measurement flag that defaults to true.
 */
package com.android.launcher3;

public final class MeasurementDeeplinkFlag implements LauncherProfile {
    public static final Flag<Boolean> deeplinkFlag;

    @Override
    public final boolean isEnabled() {
        return deeplinkFlag.get().booleanValue();
    }

    static {
        // Created once, at class initialization, and shared by every instance.
        deeplinkFlag = Flag.create(new PackageSupplier(Packages.of("com.google.android.gms.measurement")), "measurement.sdk.collection.retrieve_deeplink_from_bow_2", true);
    }
}
