/*
 * A coroutine context key that pairs a base key with a safe-cast function, so elements can be
 * looked up by a subtype of the base key's element type.
 */
package com.android.launcher3;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class KeyTypeAdapter<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final CoroutineContext.Key<?> baseKey;
    public final Function1<CoroutineContext.Element, E> safeCast;

    public KeyTypeAdapter(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1<CoroutineContext.Element, E>) (Function1) safeCast;
        // Nested adapters collapse to the root key: an adapter over B, where B itself wraps A,
        // stores A.
        this.baseKey = baseKey instanceof KeyTypeAdapter ? ((KeyTypeAdapter) baseKey).baseKey : baseKey;
    }
}
