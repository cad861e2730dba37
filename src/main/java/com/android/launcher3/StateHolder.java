/*
 * Mutable payload, integer state and timestamp attached to a fixed owner. A null owner throws a
 * NullPointerException.
 */
package com.android.launcher3;

public final class StateHolder {
    public Object payload;
    public int state;
    public final Owner owner;
    public long timestamp;

    public StateHolder(Owner owner) {
        if (owner == null) {
            throw null;
        }
        this.owner = owner;
    }
}
