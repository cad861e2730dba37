/*
 * Abstract base that holds a single listener key, typed by client and listener, which is set at
 * construction.
 */
package com.android.launcher3;

import com.google.android.gms.common.api.internal.ListenerHolder;

public abstract class KeyManagerBase<A extends Api.AnyClient, L> {
    public final ListenerHolder.ListenerKey<L> keyFactory;

    public KeyManagerBase(ListenerHolder.ListenerKey<L> keyFactory) {
        this.keyFactory = keyFactory;
    }
}
