package com.android.launcher3;

public class CardContentAccessor implements CardContentProvider {
    /**
     * The reference's card background must be a CardContentHolder, or the cast throws.
     */
    public final CardContentHolder getCardContent(ViewReference viewReference) {
        return (CardContentHolder) viewReference.getCardBackground();
    }
}
