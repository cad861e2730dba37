/*
 * Holds one shared instance whose get() returns the value from a supplier chain wrapped around a
 * new MeasurementDeeplinkFlag, cast to LauncherProfile.
 */
package com.android.launcher3;

public final class DefaultSupplier implements Supplier2 {
    public static DefaultSupplier INSTANCE = new DefaultSupplier();
    public final Supplier2<LauncherProfile> supplier;

    public DefaultSupplier() {
        MeasurementDeeplinkFlag measurementDeeplinkFlag = new MeasurementDeeplinkFlag();
        this.supplier = new MemoizingSupplier2<>(new FixedSupplier<>(measurementDeeplinkFlag));
    }

    @Override
    public final Object get() {
        return (LauncherProfile) this.supplier.get();
    }
}
