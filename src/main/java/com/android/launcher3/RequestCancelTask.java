package com.android.launcher3;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.NamedRunnable;
import okhttp3.internal.http2.ErrorCode;

/** Reports a request as cancelled to its {@link RequestManager} and drops it from the pending ones. */
public class RequestCancelTask extends NamedRunnable {

  public final RequestManager cache;
  public final int requestId;
  public final boolean flag;
  public final List requests;

  public RequestCancelTask(
      final RequestManager cache,
      final String name,
      final Object[] params,
      final int requestId,
      final List requests,
      final boolean flag) {
    super(name, params);
    this.cache = cache;
    this.requestId = requestId;
    this.requests = requests;
    this.flag = flag;
  }

  @Override
  public void execute() {
    RequestManager cache = this.cache;
    RequestGuard guard = cache.guard;
    // Requires the default guard; fails on any other or a missing one.
    if ((RequestGuard.Default) guard == null) {
      throw null;
    }
    // If recording the CANCEL status throws IOException, the request stays in pending and the
    // failure is swallowed.
    try {
      cache.statusTracker.setStatus(requestId, ErrorCode.CANCEL);
      // Removal locks the manager itself, so it is serialized only with code that also
      // synchronizes on the manager.
      synchronized (cache) {
        cache.pending.remove(requestId);
      }
    } catch (IOException ignored) {
    }
  }
}
