/*
 * Wraps a view's WindowId so that wrappers compare by window. Two wrappers made from different
 * views in the same window are equal and share a hash code.
 */
package com.android.launcher3;

import android.view.View;
import android.view.WindowId;

public class WindowIdWrapper implements WindowIdImpl {
    public final WindowId windowId;

    public WindowIdWrapper(View view) {
        // The WindowId is captured once here, so later changes to the view's window are not seen.
        this.windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof WindowIdWrapper && ((WindowIdWrapper) obj).windowId.equals(this.windowId);
    }

    @Override
    public int hashCode() {
        return this.windowId.hashCode();
    }
}
