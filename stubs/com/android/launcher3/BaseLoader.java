/* Stand-in for a Play services/Firebase loader base (which library is not known; not served). */
package com.android.launcher3;

import java.util.List;

/**
 * Loads the items waiting in {@link #pending} into {@link #results}. With nothing pending yet the
 * load asks to be retried.
 */
public class BaseLoader {
    public List<Object> results;
    public List<Object> pending;
    public boolean done;
    public LoadStatus status;

    public LoaderResults.Result load() {
        if (pending == null) {
            return LoadOutcomes.RETRY;
        }
        results.addAll(pending);
        pending = null;
        done = true;
        return LoadOutcomes.DONE;
    }
}
