/*
 * Forwards a completed Play services task to an OnCompleteListener on a given executor. onComplete
 * first checks the listener under the lock, then posts a ListenerNotifier carrying this task and
 * the result.
 */
package com.android.launcher3;

import com.google.android.gms.tasks.OnCompleteListener;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class ListenableTask<TResult> implements Task<TResult> {

  public final Object lock = new Object();

  public final Executor executor;

  @GuardedBy("mLock")
  public OnCompleteListener listener;

  public ListenableTask(
      Executor executor, OnCompleteListener onCompleteListener) {
    this.executor = executor;
    listener = onCompleteListener;
  }

  @Override
  public final void onComplete(com.google.android.gms.tasks.Task<TResult> result) {
    // Every completed result notifies, a failed or cancelled one too.
    if (result.isComplete()) {
      // The lock covers only the null check; the notifier is handed to the executor outside it.
      synchronized (lock) {
        if (listener == null) {
          return;
        }

      }
      executor.execute(new ListenerNotifier(this, result));
    }
  }
}
