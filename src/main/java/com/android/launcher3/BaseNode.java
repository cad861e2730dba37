package com.android.launcher3;

/** A node of a condition tree. */
public abstract class BaseNode {
    /** Whether the node holds whatever the state. */
    public abstract boolean isAlwaysTrue();
}
