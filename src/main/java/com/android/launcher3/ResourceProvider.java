/*
 * An abstract source of resource entries keyed by int, with a shared static instance, a lock and
 * change listeners.
 */
package com.android.launcher3;

public abstract class ResourceProvider {
    public static final Object lock = new Object();
    public static ResourceProvider instance;

    public interface Listener {
        void onChanged(ResourceEntry newEntry, int lastId);
    }

    public abstract void addListener(Listener listener);

    public abstract ResourceEntry getEntry(int i);
}
