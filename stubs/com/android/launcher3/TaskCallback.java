/* Stand-in for a Play services task result callback (obfuscated in play-services-tasks). */
package com.android.launcher3;

/** Receives the result of a {@link TaskHandle}; a failed task hands over null. */
public interface TaskCallback {
    void onTaskResult(TaskHandle task, Object result);
}
