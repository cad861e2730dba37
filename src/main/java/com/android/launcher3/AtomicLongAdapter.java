package com.android.launcher3;

import java.util.concurrent.atomic.AtomicLong;

/** Reads and writes AtomicLong values through a delegate adapter for plain numbers. */
public class AtomicLongAdapter extends ValueAdapter {
    public final ValueAdapter delegate;

    public AtomicLongAdapter(ValueAdapter delegate2) {
        super();
        this.delegate = delegate2;
    }

    @Override
    public Object readValue(ValueReader reader) {
        return new AtomicLong(((Number) this.delegate.readValue(reader)).longValue());
    }

    @Override
    public void writeValue(ValueWriter writer, Object value) {
        this.delegate.writeValue(writer, Long.valueOf(((AtomicLong) value).get()));
    }
}
