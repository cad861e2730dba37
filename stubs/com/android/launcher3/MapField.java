/* Stand-in for protobuf's MapFieldLite, whose constructors and mutable flag are private. */
package com.android.launcher3;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map field's data: an insertion-ordered map that stays mutable until it is made immutable.
 */
public final class MapField<K, V> extends LinkedHashMap<K, V> {
    public static final MapField emptyMap = new MapField();

    static {
        emptyMap.mutable = false;
    }

    public boolean mutable = true;

    public MapField() {
    }

    public MapField(Map<K, V> map) {
        super(map);
    }

    public void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
