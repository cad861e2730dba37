/* Stand-in for kotlinx.coroutines' JobNode, a node on a job's completion list (internal). */
package com.android.launcher3;

/**
 * A node on a job's completion list: the job it belongs to, and the handler body that runs once
 * with the job's final cause (null when the job completed normally).
 */
public abstract class ContinuationBase<J> implements WidthChangeCallback {
    public final J job;

    public ContinuationBase(J job) {
        this.job = job;
    }

    public abstract void invoke(Throwable cause);
}
