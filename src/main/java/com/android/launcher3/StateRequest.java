package com.android.launcher3;

/** A request, by id, to move to the state its value names. */
public final class StateRequest {
    public final String id;
    public final String stateValue;

    public StateRequest(String id, String stateValue) {
        this.id = id;
        this.stateValue = stateValue;
    }
}
