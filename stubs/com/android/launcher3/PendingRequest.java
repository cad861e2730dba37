/* Stand-in for Play services tasks' pending task registration (obfuscated in play-services-tasks). */
package com.android.launcher3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A task kept in its registry's pending tasks under a key until it completes. */
public final class PendingRequest<TResult> {
    public Registry registry;
    public Object key;

    /** The tasks still running, by key. */
    public static final class Registry {
        public final Map<Object, Object> tasks = new ConcurrentHashMap<>();
    }
}
