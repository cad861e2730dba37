package com.android.launcher3;

/** Where a {@link ValueSupplier2} is asked for its value: the other values it may depend on. */
public interface SupplierContext {
    Object get(Class<?> type);
}
