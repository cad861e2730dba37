/*
 * Coil view target that also exposes a refresh hook for its implementers.
 */
package com.android.launcher3;

import android.view.View;

import coil.target.ViewTarget;

public interface RefreshableViewTarget<T extends View> extends ViewTarget<T> {
    void refresh();
}
