/*
 * A worker task that stores a request's new state and reloads the request when that state differs
 * from the stored one. It does nothing unless both the feature and the state-tracking config flag
 * are on.
 */
package com.android.launcher3;

import com.google.android.gms.common.internal.Preconditions;

public final class RequestRunnable implements Runnable {
    public final StateRequest request;
    public final LoaderHolder holder;

    public RequestRunnable(LoaderHolder holder, StateRequest request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void run() {
        LoaderHolder holder = this.holder;
        // Checked first, so the task fails before doing any work if it is not on the worker
        // thread.
        holder.loader.checkOnWorker();
        RequestLoader loader = holder.loader;

        StateRequest request = this.request;
        if (FeatureHolder.isEnabled() && loader.services.config.isEnabled(ConfigFlags.STATE_TRACKING)) {
            loader.getStore().begin();
            loader.checkInitialized();
            // A null or empty id throws here, before any state is read or written.
            Preconditions.checkNotEmpty(request.id);
            RequestState newState = RequestState.fromValue(request.stateValue);
            // Read before saveState so the comparison sees the previous value; swapping the order
            // would compare the new state with itself.
            RequestState storedState = loader.getState(request.id);
            loader.saveState(request.id, newState);
            // Reload only when the stored state no longer matches the new one.
            if (newState.differsFrom(storedState)) {
                loader.reload(request);
            }
        }
    }
}
