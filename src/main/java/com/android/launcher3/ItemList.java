package com.android.launcher3;

/** Items in their order. */
public class ItemList {
    public Object[] items = new Object[0];
}
