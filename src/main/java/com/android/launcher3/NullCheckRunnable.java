package com.android.launcher3;

public class NullCheckRunnable implements Runnable {
    public final Presenter owner;

    public NullCheckRunnable(Presenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void run() {
        // Fails with a NullPointerException when the delegate holds no value.
        if (owner.delegate.getValue() == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
    }
}
