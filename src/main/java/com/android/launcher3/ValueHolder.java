/*
 * Mutable box holding one value of type T, publicly readable and writable.
 */
package com.android.launcher3;

public class ValueHolder<T> {
    public T value;
}
