/* Stand-in for AppCompat's AlertController (package-private). */
package com.android.launcher3;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * The part of an alert dialog's controller that keeps its scroll indicators in step with the
 * content (appcompat keeps its own AlertController package-private).
 */
public class AlertController {
    public NestedScrollView scrollView;

    /**
     * Shows each indicator only while the content can still scroll towards it.
     */
    public static void manageScrollIndicators(View content, View upIndicator, View downIndicator) {
        if (upIndicator != null) {
            upIndicator.setVisibility(content.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (downIndicator != null) {
            downIndicator.setVisibility(content.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
