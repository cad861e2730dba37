package com.android.launcher3;

/**
 * Completion node whose transform and invoke both hand the cause to the handler, so either entry
 * point runs it once per call.
 */
public final class CompletionHandlerNode extends ContinuationBase<JobRef> {
   public final WidthChangeCallback<Throwable, UnitResult> handler;

   public CompletionHandlerNode(JobRef job, WidthChangeCallback<? super Throwable, UnitResult> handler) {
      super(job);
      // The handler accepts some supertype of Throwable, so passing it a Throwable always fits its
      // parameter.
      this.handler = (WidthChangeCallback<Throwable, UnitResult>) handler;
   }

   @Override
   public Object transform(Object value) {
      // Throws ClassCastException if the value is not a Throwable.
      Throwable cause = (Throwable)value;
      this.handler.transform(cause);
      return UnitResult.INSTANCE;
   }

   @Override
   public void invoke(Throwable cause) {
      this.handler.transform(cause);
   }

   @Override
   public String toString() {
      return StringBuilders.create("InvokeOnCompletion[").append(CompletionHandlerNode.class.getSimpleName()).append('@')
            .append(ArrayUtils.identityHash(this)).append(']').toString();
   }
}
