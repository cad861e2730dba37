/*
 * Passes a coroutine exception to each CoroutineExceptionHandler found through ServiceLoader, then
 * to the current thread's uncaught exception handler. The handlers are discovered once, when the
 * class is initialised.
 */
package com.android.launcher3;

import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;
import java.util.ServiceLoader;
import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.SequencesKt;

public final class GlobalExceptionHandlers {
    public static final List<CoroutineExceptionHandler> handlers = SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader()).iterator()));

    public static final void handleException(CoroutineContext coroutineContext, Throwable th) {
        for (CoroutineExceptionHandler handleException : handlers) {
            try {
                handleException.handleException(coroutineContext, th);
            } catch (Throwable th2) {
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                Throwable reported = th;
                // If the handler rethrew the original, that is reported as is. Otherwise a wrapper
                // carries the new failure and suppresses the original, so neither is lost.
                if (th != th2) {
                    Throwable runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                    ExceptionsKt.addSuppressed(runtimeException, th);
                    reported = runtimeException;
                }
                uncaughtExceptionHandler.uncaughtException(currentThread, reported);
            }
        }
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, th);
    }
}
