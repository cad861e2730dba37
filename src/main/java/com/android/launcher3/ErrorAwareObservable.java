/*
 * Extends Continuation with a way to register a Kotlin error handler.
 */
package com.android.launcher3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ErrorAwareObservable<T> extends Continuation<T> {
  void onError(Function1<? super Throwable, Unit> errorHandler);
}
