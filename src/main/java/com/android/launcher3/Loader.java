package com.android.launcher3;

/**
 * Loads a value when asked.
 */
public interface Loader {
    Object load();
}
