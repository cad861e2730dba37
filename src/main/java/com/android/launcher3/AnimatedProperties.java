package com.android.launcher3;

import android.util.Property;
import android.view.View;

/** View properties the launcher animates. */
public final class AnimatedProperties {
    public static final Property<View, Float> ALPHA = View.ALPHA;

    private AnimatedProperties() {
    }
}
