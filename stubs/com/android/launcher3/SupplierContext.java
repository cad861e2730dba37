/* Stand-in for Firebase components' ComponentContainer (not served). */
package com.android.launcher3;

/** Where a {@link ValueSupplier2} is asked for its value: the other values it may depend on. */
public interface SupplierContext {
}
