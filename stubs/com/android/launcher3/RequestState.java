/* Stand-in for Play services measurement's stored state (not served). */
package com.android.launcher3;

/** The state a request asks for, read from its stored value; an unset value is the empty state. */
public final class RequestState {
    public final String value;

    private RequestState(String value) {
        this.value = value;
    }

    public static RequestState fromValue(String value) {
        return new RequestState(value == null ? "" : value);
    }

    public boolean differsFrom(RequestState other) {
        return other == null || !value.equals(other.value);
    }
}
