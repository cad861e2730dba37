/* Stand-in for protobuf's LazyField.LazyEntry (private). */
package com.android.launcher3;

import com.google.protobuf.LazyField;
import com.google.protobuf.MessageLite;
import java.util.Map;

/**
 * A map entry whose value is a lazily parsed message: reading the value parses it, setting it
 * replaces the parsed message.
 */
public final class LazyEntry<K> implements Map.Entry<K, Object> {
    public final Map.Entry<K, Object> entry;

    public LazyEntry(Map.Entry<K, Object> entry, Options marker) {
        this.entry = entry;
    }

    @Override
    public K getKey() {
        return entry.getKey();
    }

    @Override
    public Object getValue() {
        LazyField field = (LazyField) entry.getValue();
        return field == null ? null : field.getValue();
    }

    @Override
    public Object setValue(Object value) {
        if (!(value instanceof MessageLite)) {
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
        return ((LazyField) entry.getValue()).setValue((MessageLite) value);
    }
}
