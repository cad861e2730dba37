package com.android.launcher3;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/** Collects callbacks to run later; prepare and finish bracket each change of the list. */
public class CallbackHost {
    public ArrayList<Runnable> pendingCallbacks;
    private final ReentrantLock lock = new ReentrantLock();

    public void prepare() {
        lock.lock();
    }

    /** The list may only change between prepare and finish. */
    public void verifyState() {
        if (!lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Callbacks changed outside prepare()");
        }
    }

    public void finish() {
        lock.unlock();
    }
}
