/* Stand-in for Firebase components' ComponentFactory (not served). */
package com.android.launcher3;

/** Makes a component's value from the {@link SupplierContext} it is asked in. */
public interface ValueSupplier2 {
    Object get(SupplierContext context);
}
