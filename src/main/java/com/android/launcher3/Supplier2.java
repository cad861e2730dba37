package com.android.launcher3;

/**
 * Single-method value source, usable as a lambda target.
 */
public interface Supplier2<V extends Object> {
    V get();
}
