package com.android.launcher3;

/** What a load can end in. */
public final class LoaderResults {
    private LoaderResults() {
    }

    /** The outcome of one load; {@link LoadOutcomes} holds them. */
    public interface Result {
    }
}
