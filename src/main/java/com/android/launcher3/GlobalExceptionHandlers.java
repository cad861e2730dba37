package com.android.launcher3;

import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class GlobalExceptionHandlers {
    public static final List<CoroutineExceptionHandler> handlers = ArrayUtils.toImmutableList(ArrayUtils.iterableOf(ExceptionHandlerProvider.loadHandlers()));

    public static final void handleException(ExecutionContext coroutineContext, Throwable th) {
        for (CoroutineExceptionHandler handleException : handlers) {
            try {
                handleException.handleException(coroutineContext, th);
            } catch (Throwable th2) {
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                Throwable reported = th;
                if (th != th2) {
                    Throwable runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                    ArrayUtils.addSuppressed(runtimeException, th);
                    reported = runtimeException;
                }
                uncaughtExceptionHandler.uncaughtException(currentThread, reported);
            }
        }
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, th);
    }
}
