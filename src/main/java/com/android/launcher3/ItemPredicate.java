package com.android.launcher3;

/** Decides whether an id stands for an item. */
public interface ItemPredicate {
    boolean contains(int id);
}
