/*
 * Holds a label, a path and a creation time, plus a visibility flag and a last-used time. Only
 * dismissed can change after construction, and it always starts false.
 */
package com.android.launcher3;

public final class CacheRecord {
    public final boolean visible;
    public final long lastUsed;
    public final long createdAt;
    public final String path;
    public final String label;
    public boolean dismissed;

    public CacheRecord(String label, String path, long createdAt) {
        // Short form: visible is false and lastUsed is 0.
        this(label, path, createdAt, false, 0L);
    }

    public CacheRecord(String label, String path, long createdAt, boolean visible, long lastUsed) {
        this.label = label;
        this.path = path;
        this.createdAt = createdAt;
        this.dismissed = false;
        this.visible = visible;
        this.lastUsed = lastUsed;
    }
}
