/* Stand-in for a Play services task result dispatcher (obfuscated in play-services-tasks). */
package com.android.launcher3;

/** Delivers a task's result to the callback waiting for it. */
public final class TaskDispatcher {
    public static void dispatch(TaskHandle task, TaskCallback callback, Object result) {
        callback.onTaskResult(task, result);
    }
}
