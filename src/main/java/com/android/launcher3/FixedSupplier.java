package com.android.launcher3;

/** Always supplies the one instance it was given. */
public final class FixedSupplier<T> implements Supplier<T> {
    public final T instance;

    public FixedSupplier(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
