/*
 * A client call with a void result that takes its feature list and cacheability from the primary
 * key. On a response, the primary key resolves the task source against the transaction's client.
 * Then, if the key's definition has a listener key, the key pair is stored under it in the
 * transaction's pending map. Progress updates are ignored.
 */
package com.android.launcher3;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultRequest extends ClientCall<Void> {
    public final PrimaryKey<Api.AnyClient, ?> primaryKey;
    public final KeyManagerBase<Api.AnyClient, ?> secondaryKey;

    public ResultRequest(KeyPair keyPair, TaskCompletionSource<Void> taskSource) {
        super(3, taskSource);
        this.primaryKey = keyPair.primary;
        this.secondaryKey = keyPair.secondary;
    }

    @Override
    public final Feature[] getDependencies(SignInCallbacks.AbstractBuilder<?> transaction) {
        return this.primaryKey.features;
    }

    @Override
    public final boolean isCacheable(SignInCallbacks.AbstractBuilder<?> transaction) {
        return this.primaryKey.cacheable;
    }

    @Override
    public final void handleResponse(SignInCallbacks.AbstractBuilder<?> transaction) {
        this.primaryKey.resolve(transaction.client, this.taskSource);
        ListenerHolder.ListenerKey<?> secondKey = this.primaryKey.definition.getListenerKey();
        // Without a listener key nothing is registered, so the pair is not tracked after this
        // response.
        if (secondKey != null) {
            transaction.pending.put(secondKey, new KeyPair(this.primaryKey, this.secondaryKey));
        }
    }

    @Override
    public final void onProgress(Progress progress, boolean finished) {
    }
}
