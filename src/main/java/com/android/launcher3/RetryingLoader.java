package com.android.launcher3;

import java.util.ArrayList;

/**
 * An extension of {@link BaseLoader} whose {@link BaseLoader#results} starts as a shared empty
 * placeholder instead of {@code null}. It can require a non-empty status and retries the load
 * once through {@link #retried}.
 */
public class RetryingLoader extends BaseLoader {

    public boolean requireResults;
    public boolean retried;

    public RetryingLoader(boolean requireResults) {
        this.requireResults = requireResults;
        this.retried = false;

        // Start with the shared empty placeholder instead of null.
        if (EmptyDefault.instance == null) {
            EmptyDefault.instance = new EmptyDefault();
        }
        results = EmptyDefault.instance;
        pending = null;
        done = false;
    }

    @Override
    public LoaderResults.Result load() {
        try {
            status = LoadStatus.fetch();
        } catch (LoadException e) {
            return LoadOutcomes.FAILED;
        }

        // A count below 1 fails the load only when results are required.
        if (requireResults && status.count < 1) {
            return LoadOutcomes.FAILED;
        }
        // The shared placeholder is replaced by a fresh list so it is never filled by
        // super.load().
        if (results instanceof EmptyDefault) {
            results = new ArrayList<>();
        }

        LoaderResults.Result outcome = super.load();

        // Retries at most once per instance because retried is never reset. The repeat call also
        // re-fetches the status.
        if (!retried && outcome == LoadOutcomes.RETRY) {
            retried = true;
            return load();
        }

        return outcome;
    }
}
