/*
 * Tells whether the calling thread's looper is the main looper.
 */
package com.android.launcher3;

import android.os.Looper;

public final class MainThread {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
