/*
 * Generic supplier in which each get call yields a value of type T.
 */
package com.android.launcher3;

public interface Provider<T> {
    T get();
}
