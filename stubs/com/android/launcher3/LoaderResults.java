/* Stand-in for a Play services/Firebase loader's outcome type (which library is not known; not served). */
package com.android.launcher3;

/** What a load can end in. */
public final class LoaderResults {
    /** The outcome of one load; {@link LoadOutcomes} holds them. */
    public interface Result {
    }
}
