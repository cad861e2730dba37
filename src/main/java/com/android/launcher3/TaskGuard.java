package com.android.launcher3;

/** Runs tasks one at a time under its lock. */
public class TaskGuard {
    public synchronized Object run(Task task) {
        return task.run();
    }

    /** Work run under the guard; its result is handed back. */
    public interface Task {
        Object run();
    }
}
