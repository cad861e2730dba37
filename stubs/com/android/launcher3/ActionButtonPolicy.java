/* Stand-in for AppCompat's action menu presenter as the action bar sizes it (package-private). */
package com.android.launcher3;

import android.content.Context;

/**
 * How many action buttons an action bar's menu has room for on this screen (sizeClass, from 2 on
 * narrow screens to 5 on large ones, set again on each configuration change) and the presenter of
 * its overflow (appcompat keeps its menu presenter package-private).
 */
public class ActionButtonPolicy {
    public Context context;
    public int sizeClass;
    public OverflowPresenter overflowPresenter;

    /**
     * Keeps room for the overflow button, or gives it up.
     */
    public interface OverflowPresenter {
        void setReserveOverflow(boolean reserveOverflow);
    }
}
