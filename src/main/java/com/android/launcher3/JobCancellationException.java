/*
 * A cancellation exception that carries the cancelled coroutine job, is equal to another only when
 * message, job and cause all match, and records an empty stack trace instead of capturing one.
 */
package com.android.launcher3;

import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

/** Indicates that the job was cancelled. */
public final class JobCancellationException extends CancellationException {

  public final Job job;

  public JobCancellationException(String message, Throwable cause, Job job) {
    super(message);
    this.job = job;
    // The superclass constructor takes only a message, so a cause is attached afterwards through
    // initCause, and only when one is given.
    if (cause != null) {
      initCause(cause);
    }
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }

    if (object instanceof JobCancellationException) {
      JobCancellationException that = (JobCancellationException) object;
      return Intrinsics.areEqual(that.getMessage(), getMessage())
          && Intrinsics.areEqual(that.job, job)
          && Intrinsics.areEqual(that.getCause(), getCause());
    }
    return false;
  }

  @Override
  public Throwable fillInStackTrace() {
    // Avoid capturing the stack trace
    setStackTrace(new StackTraceElement[0]);
    return this;
  }

  @Override
  public int hashCode() {
    String message = getMessage();
    // The message must not be null here, because checkNotNull throws on a null message before any
    // hash is computed.
    Intrinsics.checkNotNull(message);
    int result = message.hashCode();
    result = 31 * result + job.hashCode();
    Throwable cause = getCause();
    return 31 * result + (cause == null ? 0 : cause.hashCode());
  }

  @Override
  public String toString() {
    // The job is appended so that the text shows which job was cancelled.
    return super.toString() + "; job=" + job;
  }
}
