/* Stand-in for the system UI library's wrapper of a surface transaction (not on this host). */
package com.android.launcher3;

import android.view.SurfaceControl;

/** One frame's changes to the animated windows, applied together. */
public class TransactionWrapper {
    public final SurfaceControl.Transaction transaction = new SurfaceControl.Transaction();
}
