package com.android.launcher3;

import android.net.Uri;

/**
 * A document in a back up document tree, wrapping a {@link Uri}.
 */
public abstract class BackupDocument {
    /**
     * The parent argument is accepted here but not stored.
     */
    public BackupDocument(BackupDocument parent) {
    }
    public abstract boolean exists();
    public abstract BackupDocument createFile(String type, String file);
    public abstract BackupDocument[] listFiles();
    public abstract Uri getUri();
    public abstract String getName();
    public abstract long length();
    public abstract boolean isDirectory();
}
