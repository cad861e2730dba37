package com.android.launcher3;

public interface ErrorAwareObservable<T> extends Continuation<T> {
  /**
   * The handler accepts any Throwable type.
   */
  void onError(WidthChangeCallback<? super Throwable, Unit> errorHandler);
}
