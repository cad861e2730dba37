/* Stand-in for OkHttp's Http2Connection, whose fields are package-private. */
package com.android.launcher3;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.internal.http2.ErrorCode;

/**
 * A connection's side of its streams: the listener told of changes, the guard that decides about
 * pushed streams, the writer of stream states, and the ids of pushed streams still pending.
 */
public class RequestManager {
    public Listener listener;
    public RequestGuard guard;
    public StatusTracker statusTracker;
    public final Set<Integer> pending = new LinkedHashSet<>();

    /** Told when the connection's settings change. */
    public interface Listener {
        void onChanged(RequestManager manager);
    }

    /** Writes a stream's new state to the peer. */
    public interface StatusTracker {
        void setStatus(int streamId, ErrorCode status) throws IOException;
    }

    /** Where the connection's tasks are queued from. */
    public class TaskQueue {
        public final RequestManager requestManager = RequestManager.this;
    }
}
