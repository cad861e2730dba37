package com.android.launcher3;

/** Receives dispatched events. */
public interface Listener {
    void dispatch(Event event);
}
