/*
 * Shares one FeatureFlagsImpl through the static INSTANCE: the constructor wraps it in a
 * FixedSupplier and a MemoizingSupplier2, get returns the provider's value, and isEnabled reads
 * through it.
 */
package com.android.launcher3;

public final class FeatureHolder implements Supplier2 {
    public static FeatureHolder INSTANCE = new FeatureHolder();
    public final Supplier2<FeatureFlags> provider;

    public FeatureHolder() {
        FeatureFlagsImpl flags = new FeatureFlagsImpl();
        FixedSupplier supplier = new FixedSupplier<>(flags);
        this.provider = new MemoizingSupplier2<>(supplier);
    }

    public static boolean isEnabled() {
        return ((FeatureFlags) INSTANCE.get()).isEnabled();
    }

    @Override
    public final Object get() {
        return (FeatureFlags) this.provider.get();
    }
}
