package com.android.launcher3;

/** A source of conditions; each condition is named by a typed Key. */
public final class ConditionSource {
    private ConditionSource() {
    }

    /** The name of one condition and the type of its value. */
    public static final class Key<T> {
    }
}
