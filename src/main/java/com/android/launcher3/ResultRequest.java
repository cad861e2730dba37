package com.android.launcher3;

public final class ResultRequest extends BaseRequest<Void> {
    public final PrimaryKey<Api.AnyClient, ?> primaryKey;
    public final SecondaryKey<Api.AnyClient, ?> secondaryKey;

    public ResultRequest(KeyPair keyPair, TaskSource<Void> taskSource) {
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
        CallbackHolder.ListenerKey<?> secondKey = this.primaryKey.definition.secondaryKey;
        if (secondKey != null) {
            transaction.pending.put(secondKey, new KeyPair(this.primaryKey, this.secondaryKey));
        }
    }

    @Override
    public final void onProgress(Progress progress, boolean finished) {
    }
}
