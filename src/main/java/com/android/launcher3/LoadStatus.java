package com.android.launcher3;

/** How many items a source has ready to load. */
public final class LoadStatus {
    public static LoadStatus current;

    public final int count;

    public LoadStatus(int count) {
        this.count = count;
    }

    /** The source's status; fails when the source has reported none. */
    public static LoadStatus fetch() throws LoadException {
        LoadStatus status = current;
        if (status == null) {
            throw new LoadException("No load status");
        }
        return status;
    }
}
