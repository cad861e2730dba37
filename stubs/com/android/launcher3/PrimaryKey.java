/* Stand-in for Play services' RegisterListenerMethod over this package's Api (play-services-base). */
package com.android.launcher3;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Registers a listener on a client: the listener it holds, the features the client needs for it,
 * and whether the registration may be cached.
 */
public abstract class PrimaryKey<A extends Api.AnyClient, L> {
    public ListenerHolder<L> definition;
    public Feature[] features;
    public boolean cacheable;

    /** Registers the listener on the client and completes the source once it is registered. */
    public abstract void resolve(A client, TaskCompletionSource<Void> source);
}
