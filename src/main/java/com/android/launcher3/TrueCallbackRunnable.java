/*
 * Runnable that calls the target's onCallback with true each time it runs, so a fixed-argument
 * callback can be passed wherever a Runnable is expected.
 */
package com.android.launcher3;

public final class TrueCallbackRunnable implements Runnable {

    public final CallbackTarget target;

    public TrueCallbackRunnable(CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.onCallback(true);
    }
}
