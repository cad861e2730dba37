package com.android.launcher3;

import java.util.Map;

public interface LookupMap<K, V> extends Map<K, V>, MapMarker {
    V lookup(K key);
}
