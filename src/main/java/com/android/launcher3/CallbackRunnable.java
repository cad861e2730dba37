/*
 * When run, calls the owner's prepare and verifyState, adds the stored callback to the owner's
 * shared pendingCallbacks list, then calls finish.
 */
package com.android.launcher3;

import java.util.ArrayList;

public final class CallbackRunnable implements Runnable {
    public final Runnable callback;
    public final CallbackHost owner;

    public CallbackRunnable(CallbackHost owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.owner.prepare();
        CallbackHost owner = this.owner;
        Runnable callback = this.callback;
        owner.verifyState();
        // The list is created on the first add, so a null list means nothing is pending yet.
        if (owner.pendingCallbacks == null) {
            owner.pendingCallbacks = new ArrayList<>();
        }
        owner.pendingCallbacks.add(callback);
        this.owner.finish();
    }
}
