/* Stand-in for Play services tasks' completion listener (obfuscated in play-services-tasks). */
package com.android.launcher3;

/** Told when a Play services task it waits on completes. */
public interface Task<TResult> {
    void onComplete(com.google.android.gms.tasks.Task<TResult> task);
}
