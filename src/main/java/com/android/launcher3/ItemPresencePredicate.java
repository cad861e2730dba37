package com.android.launcher3;

/**
 * Stateless, so the single shared INSTANCE serves every caller.
 */
public final class ItemPresencePredicate implements IdPredicate {
    public static final IdPredicate INSTANCE = new ItemPresencePredicate();

    // Matches ids for which an item exists.
    @Override
    public final boolean matches(int id) {
        return ItemStore.INSTANCE.find(id) != null;
    }
}
