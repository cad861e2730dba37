/* Stand-in for the session state of StateCallback's library (not served). */
package com.android.launcher3;

/**
 * A session's state as StateCallback.updateState receives it.
 */
public interface SessionState {
}
