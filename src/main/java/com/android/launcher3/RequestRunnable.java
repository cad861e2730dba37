package com.android.launcher3;

public final class RequestRunnable implements Runnable {
    public final PendingRequest request;
    public final LoaderHolder holder;

    public RequestRunnable(LoaderHolder holder, PendingRequest request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void run() {
        LoaderHolder holder = this.holder;
        holder.loader.checkOnWorker();
        RequestLoader loader = holder.loader;

        PendingRequest request = this.request;
        // State tracking only happens when both the global feature flag and the config flag are
        // on. Otherwise the runnable does nothing.
        if (FeatureFlags.isEnabled() && loader.services.config.isEnabled(ConfigFlags.STATE_TRACKING)) {
            loader.getStore().begin();
            loader.checkInitialized();
            // An empty id is rejected before any state is read or written.
            Validation.checkNotEmpty(request.id);
            RequestState newState = RequestState.fromValue(request.stateValue);
            // The stored state is read before the save, so the comparison sees the previous value
            // and not the new one.
            RequestState storedState = loader.getState(request.id);
            loader.saveState(request.id, newState);
            // Reload only when the stored state no longer matches the new one.
            if (newState.differsFrom(storedState)) {
                loader.reload(request);
            }
        }
    }
}
