/* Stand-in for Play services measurement's state request (not served). */
package com.android.launcher3;

/** A request, by id, to move to the state its value names. */
public final class StateRequest {
    public String id;
    public String stateValue;
}
