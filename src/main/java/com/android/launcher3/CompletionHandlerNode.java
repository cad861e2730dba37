/*
 * Wraps a callback as a completion node tied to a coroutine Job. Whether the outcome arrives
 * through transform or through invoke, the same callback receives the Throwable cause, which may
 * be null.
 */
package com.android.launcher3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.Job;

public final class CompletionHandlerNode extends ContinuationBase<Job> {
   public final Function1<Throwable, Unit> handler;

   public CompletionHandlerNode(Job job, Function1<? super Throwable, Unit> handler) {
      super(job);
      // This unchecked cast lets the handler be called with a plain Throwable.
      this.handler = (Function1<Throwable, Unit>) handler;
   }

   @Override
   public Object transform(Object value) {
      // A null value passes the cast, but a non-Throwable value throws ClassCastException.
      Throwable cause = (Throwable)value;
      this.handler.invoke(cause);
      return Unit.INSTANCE;
   }

   @Override
   public void invoke(Throwable cause) {
      this.handler.invoke(cause);
   }

   @Override
   public String toString() {
      return new StringBuilder("InvokeOnCompletion[").append(CompletionHandlerNode.class.getSimpleName()).append('@')
            .append(DebugStringsKt.getHexAddress(this)).append(']').toString();
   }
}
