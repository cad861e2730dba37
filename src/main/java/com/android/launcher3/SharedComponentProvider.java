/*
 * Exposes a static instance whose get returns the SharedComponent produced by a MemoizingSupplier2
 * that wraps a ModuleProvider over a ComponentModule.
 */
package com.android.launcher3;

public final class SharedComponentProvider implements InstanceProvider {

    public static SharedComponentProvider instance = new SharedComponentProvider();
    public final Supplier2<SharedComponent> provider = new MemoizingSupplier2<SharedComponent>(
        new ModuleProvider(new ComponentModule()));

    @Override
    public final Object get() {
        return (SharedComponent) provider.get();
    }
}
