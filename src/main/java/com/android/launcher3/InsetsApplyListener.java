/*
 * Reacts to window insets by copying their bottom mandatory system gesture inset onto the owner
 * held by the target adapter, then asking that owner to update with false; the insets pass through
 * unchanged.
 */
package com.android.launcher3;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class InsetsApplyListener implements OnApplyWindowInsetsListener {

    public final InsetsTarget target;
    public final ViewUtils.RelativePadding padding;

    public InsetsApplyListener(InsetsTarget target, ViewUtils.RelativePadding padding) {
        this.target = target;
        this.padding = padding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int value = padding.bottom;
        // The target must be an InsetsTargetAdapter, or this cast throws ClassCastException.
        InsetsTargetAdapter adapter = (InsetsTargetAdapter) target;
        adapter.owner.systemInset = insets.getMandatorySystemGestureInsets().bottom;
        adapter.owner.requestUpdate(false);
        // Returned as received, so nothing is consumed.
        return insets;
    }
}
