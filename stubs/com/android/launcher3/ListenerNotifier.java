/* Stand-in for Play services tasks' completion notifier (obfuscated in play-services-tasks). */
package com.android.launcher3;

import com.google.android.gms.tasks.Task;

/** Hands a completed task to its {@link ListenableTask}'s listener, unless the listener was cleared meanwhile. */
public final class ListenerNotifier implements Runnable {
    public final ListenableTask<?> owner;
    public final Task task;

    public ListenerNotifier(ListenableTask<?> owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (owner.lock) {
            if (owner.listener != null) {
                owner.listener.onComplete(task);
            }
        }
    }
}
