/* Stand-in for a Firebase component value store (Firebase components, not served). */
package com.android.launcher3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values kept by {@link CacheKey}. */
public class ValueSource {
    public final Map<CacheKey, Object> lookup = new ConcurrentHashMap<>();
}
