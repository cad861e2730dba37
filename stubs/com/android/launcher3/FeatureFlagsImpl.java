/* Stand-in for Play services measurement's state tracking flag (not served). */
package com.android.launcher3;

/** {@link FeatureFlags} read from the measurement package's configuration. */
public final class FeatureFlagsImpl implements FeatureFlags {
    public static final Flag<Boolean> stateTrackingFlag = Flag.create(
            new PackageSupplier(Packages.of("com.google.android.gms.measurement")),
            "measurement.client.state_tracking", true);

    @Override
    public boolean isEnabled() {
        return stateTrackingFlag.get().booleanValue();
    }
}
