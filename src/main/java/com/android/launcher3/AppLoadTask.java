package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs a step on the main thread after the executor's earlier work: an app picker shows once the
 * app loading queued before it is done, while a progress dialog covers the wait.
 */
public final class AppLoadTask {
    public final Executor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AppLoadTask(Executor executor) {
        this.executor = executor;
    }

    public void execute(Runnable onLoaded) {
        executor.execute(() -> mainHandler.post(onLoaded));
    }
}
