/*
 * Runnable that, holding the owner's lock, removes the owner's current pending request from its
 * registry's task map by key; it does nothing when the owner has no listener.
 */
package com.android.launcher3;

import com.google.android.gms.tasks.Task;

public final class PendingRemovalTask implements Runnable {
    public final PendingTaskHolder owner;
    public final Task target;

    public PendingRemovalTask(PendingTaskHolder owner, Task target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            PendingRequest pendingRequest = owner.listener;
            if (null != pendingRequest) {
                pendingRequest.registry.tasks.remove(pendingRequest.key);
            }
        }
    }
}
