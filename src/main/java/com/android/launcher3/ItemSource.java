package com.android.launcher3;

/** Where a list of items comes from, by name. */
public class ItemSource {
    public final String name;

    public ItemSource(String name) {
        this.name = name;
    }
}
