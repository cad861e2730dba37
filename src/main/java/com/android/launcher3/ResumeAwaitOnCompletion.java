package com.android.launcher3;

public final class ResumeAwaitOnCompletion<T> extends ContinuationBase<Job> {
    public final ResultContinuation<T> continuation;
    
    public ResumeAwaitOnCompletion(final Job job, final ResultContinuation<? super T> continuation) {
        super(job);
        this.continuation = (ResultContinuation<T>)continuation;
    }
    
    @Override
    public String toString() {
        return StringBuilders.create("ResumeAwaitOnCompletion[").append(this.continuation).append(']').toString();

    }
    
    @Override
    public Object onComplete(final Object o) {
        // The completion value is passed as the cause, but resuming reads the job's own state
        // rather than this argument.
        this.resumeWithException((Throwable)o);
        return UnitResult.INSTANCE;
    }
    
    // Resumes the continuation with the job's final state, or with a failure if it completed exceptionally
    @Override
    public void resumeWithException(final Throwable t) {
        // The state is read after completion, so it is final here.
        final Object state = ((Job) this.job).getState();
        Continuation continuation;
        Object k;
        if (state instanceof CompletedExceptionally) {
            continuation = this.continuation;
            // An exceptional completion resumes with its unwrapped cause; any other state resumes
            // with the value mapped from it.
            k = ArrayUtils.unwrap(((CompletedExceptionally) state).cause);
        }
        else {
            continuation = this.continuation;
            k = ExceptionMapper.map(state);
        }
        continuation.resumeWith(k);
    }
}
