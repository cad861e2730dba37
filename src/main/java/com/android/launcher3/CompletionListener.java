/*
 * Callback interface whose single method takes no arguments and returns nothing.
 */
package com.android.launcher3;

public interface CompletionListener {
    void onComplete();
}
