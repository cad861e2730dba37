package com.android.launcher3;

/**
 * Marker interface with two type parameters.
 * @param <T> the first type parameter
 * @param <V> the second type parameter
 */
public interface Mapping<T, V> {
}
