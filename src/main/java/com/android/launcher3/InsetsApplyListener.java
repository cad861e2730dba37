package com.android.launcher3;

import android.view.View;

public final class InsetsApplyListener implements OnApplyWindowInsetsListener {

    public final InsetsTarget target;
    public final Padding padding;

    public InsetsApplyListener(InsetsTarget target, Padding padding) {
        this.target = target;
        this.padding = padding;
    }

    @Override
    public WindowInsetsHolder onApplyWindowInsets(View v, WindowInsetsHolder insets) {
        int value = padding.value;
        // The cast assumes target is always an InsetsTargetAdapter; any other InsetsTarget throws
        // ClassCastException here.
        InsetsTargetAdapter adapter = (InsetsTargetAdapter) target;
        adapter.owner.systemInset = insets.impl.getInsets().inset;
        // The inset is stored before the update is requested, so the update sees the new value.
        adapter.owner.requestUpdate(false);
        return insets;
    }
}
