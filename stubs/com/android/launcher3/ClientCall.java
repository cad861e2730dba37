/* Stand-in for Play services' API call base (obfuscated in play-services-base). */
package com.android.launcher3;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A call that a client connection runs for a task: it names the features it needs and whether its
 * answer may be cached, and completes its task when it is handled.
 */
public abstract class ClientCall<T> {
    public final int type;
    public final TaskCompletionSource<T> taskSource;

    public ClientCall(int type, TaskCompletionSource<T> taskSource) {
        this.type = type;
        this.taskSource = taskSource;
    }

    public abstract Feature[] getDependencies(SignInCallbacks.AbstractBuilder<?> transaction);

    public abstract boolean isCacheable(SignInCallbacks.AbstractBuilder<?> transaction);

    public abstract void handleResponse(SignInCallbacks.AbstractBuilder<?> transaction);

    public abstract void onProgress(Progress progress, boolean finished);
}
