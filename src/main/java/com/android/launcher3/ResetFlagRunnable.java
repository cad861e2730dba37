/*
 * Runnable that, when run, sets animating to false on the state object held by the given
 * Presenter.
 */
package com.android.launcher3;

public class ResetFlagRunnable implements Runnable {
    public final Presenter owner;

    public ResetFlagRunnable(Presenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void run() {
        this.owner.state.animating = false;
    }
}
