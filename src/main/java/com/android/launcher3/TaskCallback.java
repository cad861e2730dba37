package com.android.launcher3;

/** Receives the result of a {@link TaskHandle}; a failed task hands over null. */
public interface TaskCallback {
    void onTaskResult(TaskHandle task, Object result);
}
