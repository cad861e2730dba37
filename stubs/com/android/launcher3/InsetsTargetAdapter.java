/* Stand-in for BottomSheetBehavior's private gesture inset and peek height update. */
package com.android.launcher3;

/**
 * Hands window insets to a bottom sheet (material's BottomSheetBehavior keeps the inset and the
 * peek height update private).
 */
public class InsetsTargetAdapter implements InsetsTarget {
    public Sheet owner;

    /**
     * A sheet that keeps the mandatory gesture inset at its bottom out of its peek height.
     */
    public abstract static class Sheet {
        public int systemInset;

        public abstract void requestUpdate(boolean animate);
    }
}
