/*
 * A Provider whose get returns the Service from a ServiceFactory wrapped in ModuleProvider and
 * MemoizingSupplier2. DEFAULT is a shared instance.
 */
package com.android.launcher3;

public final class LazySingleton implements Provider {

    public static LazySingleton DEFAULT = new LazySingleton();
    public final Supplier2<Service> delegate = new MemoizingSupplier2<>(new ModuleProvider<>(new ServiceFactory()));

    @Override
    public final Object get() {
        return (Service) this.delegate.get();
    }
}
