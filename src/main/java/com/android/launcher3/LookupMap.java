/*
 * A Map with an extra lookup method, marked for Kotlin as a read-only Map.
 */
package com.android.launcher3;

import java.util.Map;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface LookupMap<K, V> extends Map<K, V>, KMappedMarker {
    V lookup(K key);
}
