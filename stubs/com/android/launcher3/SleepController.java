/* Stand-in for Play services measurement's tracker of whether the app is awake (not served). */
package com.android.launcher3;

/** Tracks whether the app is awake, with its timer and the time of its last change. */
public class SleepController {
    public final Timer timer = new Timer(this);
    public SleepState state = SleepState.DEFAULT;
    public boolean awake;
    public long lastUpdateTime;

    public void updateState(boolean awake, boolean forced, long time) {
        this.awake = awake;
        this.lastUpdateTime = time;
    }

    /** Runs while the app is awake; its sleep timer keeps when it stopped. */
    public static class Timer {
        public final SleepController owner;
        private final SleepTimer sleepTimer = new SleepTimer();
        public boolean running;

        public Timer(SleepController owner) {
            this.owner = owner;
        }

        public void stop() {
            running = false;
        }

        public SleepTimer getSleepTimer() {
            return sleepTimer;
        }
    }
}
