package com.android.launcher3;

import java.util.ArrayDeque;

/** A session: it runs the tasks submitted to it while it is started. */
public class SessionController {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private boolean started;

    public synchronized void start() {
        started = true;
    }

    /** Runs the tasks queued so far. */
    public void finish() {
        Runnable task;
        while (started && (task = poll()) != null) {
            task.run();
        }
    }

    public synchronized void submit(Runnable task) {
        tasks.add(task);
    }

    private synchronized Runnable poll() {
        return tasks.poll();
    }
}
