/* Stand-in for a Firebase component's parts (Firebase components, not served). */
package com.android.launcher3;

import java.util.concurrent.Executor;

/** The parts a service runs with: its executor, event archive, clock and system work. */
public final class ServiceProvider {
    public final Executor executor;
    public final Archivar archivar;
    public final FrameClock frameClock;
    public final OsActions osActions;

    public ServiceProvider(Executor executor, Archivar archivar, FrameClock frameClock, OsActions osActions) {
        this.executor = executor;
        this.archivar = archivar;
        this.frameClock = frameClock;
        this.osActions = osActions;
    }
}
