package com.android.launcher3;

import android.util.SparseArray;

/** The registered items, by id. */
public final class ItemRegistry {
    public static final ItemRegistry instance = new ItemRegistry();

    private final SparseArray<Object> items = new SparseArray<>();

    /** The item registered under this id, or null. */
    public synchronized Object get(int id) {
        return items.get(id);
    }
}
