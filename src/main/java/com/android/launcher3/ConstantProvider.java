/*
 * Supplies the stored object on every get call, ignoring the supplied context.
 */
package com.android.launcher3;

public final class ConstantProvider implements ValueSupplier2 {

    public final Object value;

    public ConstantProvider(Object value) {
        this.value = value;
    }

    @Override
    public Object get(SupplierContext context) {
        return value;
    }
}
