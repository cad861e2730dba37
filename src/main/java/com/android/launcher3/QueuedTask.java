/*
 * A named OkHttp runnable that, when executed, notifies the owning queue's request-manager
 * listener, passing that request manager.
 */
package com.android.launcher3;

import okhttp3.internal.NamedRunnable;

public class QueuedTask extends NamedRunnable {

    public final RequestManager.TaskQueue owner;

    public QueuedTask(RequestManager.TaskQueue taskQueue, final String format, final Object... args) {
        super(format, args);
        owner = taskQueue;
    }

    @Override public void execute() {
        owner.requestManager.listener.onChanged(owner.requestManager);
    }
}
