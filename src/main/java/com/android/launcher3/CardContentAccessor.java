package com.android.launcher3;

public class CardContentAccessor implements CardContentProvider {
    /**
     * Every reference passed in must hold a CardContentHolder as its background, or the cast
     * throws.
     */
    public final CardContentHolder getCardContent(ViewReference viewReference) {
        return (CardContentHolder) viewReference.getCardBackground();
    }
}
