package com.android.launcher3;

/** Holds the callbacks of a component; a Callback is one of them. */
public final class CallbackContainer {
    private CallbackContainer() {
    }

    /** Marks a type that the container calls back. */
    public interface Callback {
    }
}
