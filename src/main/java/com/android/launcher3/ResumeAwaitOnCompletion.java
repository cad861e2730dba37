/*
 * Job completion handler that resumes a suspended await continuation with the job's outcome. When
 * invoked, it reads the job's current state instead of the throwable it is passed. An exceptional
 * completion resumes the continuation with a failure built from the stored cause, and any other
 * state is unboxed and passed on as the value. transform lets the handler be called as a function
 * that returns Unit.
 */
package com.android.launcher3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.JobSupportKt;

public final class ResumeAwaitOnCompletion<T> extends ContinuationBase<Job> {
    public final CancellableContinuationImpl<T> continuation;
    
    public ResumeAwaitOnCompletion(final Job job, final CancellableContinuationImpl<? super T> continuation) {
        super(job);
        // Unchecked cast from ? super T to T, so the field can be typed by the await's result.
        this.continuation = (CancellableContinuationImpl<T>)continuation;
    }
    
    @Override
    public String toString() {
        return new StringBuilder("ResumeAwaitOnCompletion[").append(this.continuation).append(']').toString();

    }
    
    @Override
    public Object transform(final Object o) {
        this.invoke((Throwable)o);
        return Unit.INSTANCE;
    }
    
    // Resumes the continuation with the job's final state, or with a failure if it completed exceptionally
    @Override
    public void invoke(final Throwable t) {
        // Casts the job to JobSupport and uses only its state, so the argument t has no effect on
        // the result.
        final Object state = ((JobSupport) this.job).getState$kotlinx_coroutines_core();
        kotlin.coroutines.Continuation continuation;
        Object k;
        if (state instanceof CompletedExceptionally) {
            continuation = this.continuation;
            k = ResultKt.createFailure(((CompletedExceptionally) state).cause);
        }
        else {
            continuation = this.continuation;
            k = JobSupportKt.unboxState(state);
        }
        continuation.resumeWith(k);
    }
}
