/*
 * Bare holder exposing a head index, a size count and a 16-slot Object array.
 */
package com.android.launcher3;

public class ElementBuffer<T> {
    public int head;
    public Object[] elements = new Object[16];
    public int size;
}
