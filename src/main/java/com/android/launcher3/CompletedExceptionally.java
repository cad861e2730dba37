/*
 * Wraps a failure cause together with a handled flag. The flag is held as a volatile int, so
 * handledUpdater can change it atomically across threads.
 */
package com.android.launcher3;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CompletedExceptionally {
    public volatile int _handled;

    public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "_handled");

    public final Throwable cause;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }

    public CompletedExceptionally(Throwable cause, boolean handled, int mask) {
        // Bit 2 of the mask makes handled take its default, false
        int handledMaskBit = mask & 2;
        // For example, mask 3 forces handled to false whatever was passed, while mask 1 keeps the
        // argument.
        if (handledMaskBit != 0) {
            handled = false;
        }
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + this.cause + "]";
    }
}
