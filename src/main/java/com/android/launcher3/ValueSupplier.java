package com.android.launcher3;

public final class ValueSupplier implements Supplier {
    public final ValueSource source;
    public final ValueKey key;

    public ValueSupplier(ValueSource source, ValueKey key) {
        this.source = source;
        this.key = key;
    }

    @Override
    public Object get() {
        // Each get() repeats the lookup for the fixed key; nothing is stored here.
        return this.source.lookup.get(this.key);
    }
}
