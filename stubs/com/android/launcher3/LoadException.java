/* Stand-in for a Play services/Firebase loader's status error (which library is not known; not served). */
package com.android.launcher3;

/** A load's status could not be had. */
public final class LoadException extends Exception {
    public LoadException(String message) {
        super(message);
    }
}
