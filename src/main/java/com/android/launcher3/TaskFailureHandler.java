/*
 * Reports a failed task to TaskDispatcher with a null third argument, dropping the exception.
 */
package com.android.launcher3;

public final class TaskFailureHandler {
    public final TaskCallback callback;
    public final TaskHandle task;

    public TaskFailureHandler(TaskHandle task, TaskCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    public void onFailure(Exception e) {
        TaskDispatcher.dispatch(this.task, this.callback, null);
    }
}
