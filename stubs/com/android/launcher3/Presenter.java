/* Stand-in for the text presenter of NullCheckRunnable's, ResetFlagRunnable's and TextConsumer's library (not served). */
package com.android.launcher3;

import java.util.concurrent.CompletableFuture;

import kotlin.Lazy;

/**
 * Shows text that arrives while it is attached and completes its callback once text came;
 * NullCheckRunnable, ResetFlagRunnable and TextConsumer act on it.
 */
public abstract class Presenter {
    public Lazy<?> delegate;
    public final State state = new State();
    public final CompletableFuture<Object> callback = new CompletableFuture<>();

    public abstract boolean isAttached();

    public abstract void showText(CharSequence text);

    public static class State {
        public boolean animating;
    }
}
