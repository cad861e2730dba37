package com.android.launcher3;

/** Decides whether a stream the peer pushes is taken or cancelled. */
public interface RequestGuard {
    /** True cancels the pushed stream. */
    boolean onHeaders(int streamId, boolean last);

    /** Cancels every pushed stream. */
    final class Default implements RequestGuard {
        @Override
        public boolean onHeaders(int streamId, boolean last) {
            return true;
        }
    }
}
