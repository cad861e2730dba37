/* Stand-in for a Play services/Firebase loader's outcomes (which library is not known; not served). */
package com.android.launcher3;

/** A load loaded its items, failed, or should be tried again. */
public enum LoadOutcomes implements LoaderResults.Result {
    DONE,
    FAILED,
    RETRY
}
