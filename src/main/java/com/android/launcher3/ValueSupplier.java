/*
 * Supplies the value stored under a fixed key in the source's lookup, read afresh on every get and
 * not cached.
 */
package com.android.launcher3;

public final class ValueSupplier implements Supplier2 {
    public final ValueSource source;
    public final CacheKey key;

    public ValueSupplier(ValueSource source, CacheKey key) {
        this.source = source;
        this.key = key;
    }

    @Override
    public Object get() {
        return this.source.lookup.get(this.key);
    }
}
