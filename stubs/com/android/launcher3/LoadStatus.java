/* Stand-in for a Play services/Firebase loader's status (which library is not known; not served). */
package com.android.launcher3;

/** How many items a source has ready to load. */
public final class LoadStatus {
    public static LoadStatus current;

    public int count;

    /** The source's status; fails when the source has reported none. */
    public static LoadStatus fetch() throws LoadException {
        LoadStatus status = current;
        if (status == null) {
            throw new LoadException("No load status");
        }
        return status;
    }
}
