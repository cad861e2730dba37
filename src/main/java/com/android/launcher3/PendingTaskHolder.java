/*
 * Forwards a completed Play Services task to an executor while a pending listener is still set.
 * The listener is checked under the lock, and a PendingRemovalTask is then dispatched outside it
 * so the executor never runs while the lock is held.
 */
package com.android.launcher3;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class PendingTaskHolder<TResult> implements Task<TResult> {
  public final Executor executor;

  public final Object lock = new Object();

  @GuardedBy("mLock")
  public PendingRequest<TResult> listener;

  public PendingTaskHolder(Executor executor, PendingRequest<TResult> pendingRequest) {
    this.executor = executor;
    listener = pendingRequest;
  }

  @Override
  public final void onComplete(com.google.android.gms.tasks.Task<TResult> removalTask) {
    synchronized (lock) {
      // With no listener the completion is dropped and nothing is scheduled.
      if (listener == null) {
        return;
      }
    }

    executor.execute(new PendingRemovalTask(this, removalTask));
  }
}
