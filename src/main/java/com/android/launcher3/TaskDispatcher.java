package com.android.launcher3;

/** Delivers a task's result to the callback waiting for it. */
public final class TaskDispatcher {
    private TaskDispatcher() {
    }

    public static void dispatch(TaskHandle task, TaskCallback callback, Object result) {
        callback.onTaskResult(task, result);
    }
}
