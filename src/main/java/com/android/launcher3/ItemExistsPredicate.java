/*
 * Shared predicate that is true for an id exactly when ItemRegistry.instance returns a non-null
 * entry for it.
 */
package com.android.launcher3;

public final class ItemExistsPredicate implements ItemPredicate {
    public static final ItemPredicate instance;

    @Override
    public final boolean contains(int id) {
        return ItemRegistry.instance.get(id) != null;
    }

    static {
        ItemExistsPredicate itemExistsPredicate = new ItemExistsPredicate();
        instance = itemExistsPredicate;
    }
}
