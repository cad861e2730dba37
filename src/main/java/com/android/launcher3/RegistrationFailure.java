package com.android.launcher3;

/** Why a handler registration failed. */
public final class RegistrationFailure {
    public final String reason;

    public RegistrationFailure(String reason) {
        this.reason = reason;
    }
}
