package com.android.launcher3;

public class CardContentAccessor implements CardContentProvider {
    /**
     * Every reference passed in must be a CardView$khKVTd7MYQ7Iadtj, or the cast throws.
     */
    public final CardContentHolder getCardContent(ViewReference viewReference) {
        return (CardContentHolder) viewReference.getCardBackground();
    }
}
