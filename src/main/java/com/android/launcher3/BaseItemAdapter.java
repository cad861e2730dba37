package com.android.launcher3;

/** An adapter over a list of items; a subclass says which item sits at a position. */
public abstract class BaseItemAdapter {
    public BaseItemAdapter(ItemList items, Object owner) {
    }

    public abstract Object getItem(int position);
}
