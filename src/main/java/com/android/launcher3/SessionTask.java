package com.android.launcher3;

/** A task bound to a session, with the value it works on (may be null): it starts the session again. */
public class SessionTask implements Runnable {
    public final SessionController session;
    public final Object value;

    public SessionTask(SessionController session, Object value) {
        this.session = session;
        this.value = value;
    }

    @Override
    public void run() {
        session.start();
    }
}
