/* Stand-in for a Play services/Firebase yes-or-no callback (which library is not known; not served). */
package com.android.launcher3;

/** Receives a yes-or-no outcome. */
public interface CallbackTarget {
    void onCallback(boolean result);
}
