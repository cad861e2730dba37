package com.android.launcher3;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Ends a listener removal: whether a listener was removed is of no further use. */
public final class RemovalContinuation implements Continuation<Boolean, Void> {
    @Override
    public Void then(Task<Boolean> task) {
        return null;
    }
}
