package com.android.launcher3;

/** Handles arguments in its session; pending is the argument waiting to be handled. */
public abstract class SessionHost {
    public HandlerArgument pending;
    private final SessionController session = new SessionController();

    public abstract void handleArgument(HandlerArgument argument, boolean immediate, long timestamp);

    public SessionController getSession() {
        return session;
    }
}
