/*
 * Runnable that has the host handle a stored argument and timestamp, clears the host's pending
 * field, then starts, finishes and submits a new task on the host's session.
 */
package com.android.launcher3;

public final class HandleArgumentRunnable implements Runnable {
    public final SessionHost host;

    public final HandlerArgument argument;
    public final long timestamp;

    public HandleArgumentRunnable(SessionHost host, HandlerArgument argument, long timestamp) {
        this.host = host;
        this.argument = argument;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {

        this.host.handleArgument(argument, false, timestamp);
        SessionHost host = this.host;
        // Cleared only after handleArgument returns, so pending still holds its old value during
        // handling.
        host.pending = null;

        SessionController session = host.getSession();
        session.start();
        session.finish();
        session.submit(new SessionTask(session, null));
    }


}
