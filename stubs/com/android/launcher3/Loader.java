/* Stand-in for the loader interface of CursorMapLoader's library (not served). */
package com.android.launcher3;

/**
 * Loads a value when asked.
 */
public interface Loader {
    Object load();
}
