package com.android.launcher3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values kept by {@link ValueKey}. */
public class ValueSource {
    public final Map<ValueKey, Object> lookup = new ConcurrentHashMap<>();
}
