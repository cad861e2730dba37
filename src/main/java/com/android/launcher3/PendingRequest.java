package com.android.launcher3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A task kept in its registry's pending tasks under a key until it completes. */
public final class PendingRequest<TResult> {
    public final Registry registry;
    public final Object key;

    public PendingRequest(Registry registry, Object key) {
        this.registry = registry;
        this.key = key;
    }

    /** The tasks still running, by key. */
    public static final class Registry {
        public final Map<Object, Object> tasks = new ConcurrentHashMap<>();
    }
}
