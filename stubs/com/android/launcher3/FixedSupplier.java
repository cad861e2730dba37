/* Stand-in for Guava's Suppliers.ofInstance as Play services measurement shades it (not served). */
package com.android.launcher3;

/** Always supplies the one instance it was given. */
public final class FixedSupplier<T> implements Supplier2<T> {
    public final T instance;

    public FixedSupplier(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
