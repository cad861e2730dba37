package com.android.launcher3;

public abstract class KeyTypeAdapter<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final CoroutineContext.Key<?> baseKey;
    public final WidthChangeCallback<CoroutineContext.Element, E> safeCast;

    public KeyTypeAdapter(CoroutineContext.Key<B> baseKey, WidthChangeCallback<? super CoroutineContext.Element, ? extends E> safeCast) {
        Validator.checkNotNull(baseKey, "baseKey");
        Validator.checkNotNull(safeCast, "safeCast");
        // Unchecked cast that only widens the generics; no runtime check happens.
        this.safeCast = (WidthChangeCallback<CoroutineContext.Element, E>) (WidthChangeCallback) safeCast;
        // Unwraps one level, so baseKey always holds a key that is not a KeyTypeAdapter.
        this.baseKey = baseKey instanceof KeyTypeAdapter ? ((KeyTypeAdapter) baseKey).baseKey : baseKey;
    }
}
