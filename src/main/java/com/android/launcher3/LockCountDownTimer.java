package com.android.launcher3;

import android.os.CountDownTimer;

import projekt.launcher.App;

/**
 * Keeps one unlocked component open for the lock timeout; when it runs out, the component is
 * locked again. Timers of the same component are equal, so a new one takes the old one's place in
 * App.lockTimers.
 */
public class LockCountDownTimer extends CountDownTimer {
    public final String key;

    public LockCountDownTimer(long millisInFuture, long countDownInterval, String key) {
        super(millisInFuture, countDownInterval);
        this.key = key;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        App.lockedComponents.remove(key);
        App.lockTimers.remove(this);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LockCountDownTimer && key.equals(((LockCountDownTimer) obj).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
