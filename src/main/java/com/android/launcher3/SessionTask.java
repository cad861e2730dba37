package com.android.launcher3;

/** A task bound to a session: it starts the session again. */
public class SessionTask implements Runnable {
    public final SessionController session;

    public SessionTask(SessionController session, Object value) {
        this.session = session;
    }

    @Override
    public void run() {
        session.start();
    }
}
