package com.android.launcher3;

/** Waits for the outcome of a sign-in connection. */
public interface ConnectionListener {
}
