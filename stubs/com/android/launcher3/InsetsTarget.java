/* Stand-in for Material's window insets listener as BottomSheetBehavior registers it. */
package com.android.launcher3;

/**
 * Receives a view's window insets through InsetsApplyListener.
 */
public interface InsetsTarget {
}
