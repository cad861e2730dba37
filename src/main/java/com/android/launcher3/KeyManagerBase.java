package com.android.launcher3;

/**
 * Holds one key factory builder, fixed at construction.
 */
public abstract class KeyManagerBase<A extends Api.AnyClient, L> {
    public final Task.AbstractBuilder<L> keyFactory;

    public KeyManagerBase(Task.AbstractBuilder<L> keyFactory) {
        this.keyFactory = keyFactory;
    }
}
