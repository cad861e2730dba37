package com.android.launcher3;

import android.util.SparseArray;

/** The items known to the process, by id. */
public final class ItemStore {
    public static final ItemStore INSTANCE = new ItemStore();

    private final SparseArray<Object> items = new SparseArray<>();

    /** The item with this id, or null when there is none. */
    public synchronized Object find(int id) {
        return items.get(id);
    }
}
