/* Stand-in for Play services measurement's record of when the app last went to sleep (not served). */
package com.android.launcher3;

/** Keeps when the app last went to sleep (elapsed realtime). */
public class SleepTimer {
    public long lastSleepTime;

    public void setLastSleepTime(long time) {
        lastSleepTime = time;
    }
}
