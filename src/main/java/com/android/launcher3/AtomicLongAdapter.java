/*
 * Converts between JSON numbers and AtomicLong. The delegate handles the number itself, and this
 * adapter only wraps or unwraps the long around it.
 */
package com.android.launcher3;

import java.util.concurrent.atomic.AtomicLong;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/** Reads and writes AtomicLong values through a delegate adapter for plain numbers. */
public class AtomicLongAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public AtomicLongAdapter(TypeAdapter delegate2) {
        super();
        this.delegate = delegate2;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        // The delegate may return any Number, and longValue truncates it, so reading 3.7 yields an
        // AtomicLong holding 3.
        return new AtomicLong(((Number) this.delegate.read(reader)).longValue());
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        this.delegate.write(writer, Long.valueOf(((AtomicLong) value).get()));
    }
}
