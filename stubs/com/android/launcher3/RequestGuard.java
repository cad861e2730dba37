/* Stand-in for OkHttp's PushObserver, whose cancelling observer has no nameable class. */
package com.android.launcher3;

/** Decides whether a stream the peer pushes is taken or cancelled. */
public interface RequestGuard {
    /** Cancels every pushed stream. */
    final class Default implements RequestGuard {
    }
}
