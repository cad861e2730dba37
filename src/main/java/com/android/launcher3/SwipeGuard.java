/*
 * Timed flag: begin sets active and records uptime, and active stays true until a checkExpired
 * call made at least 200 ms later clears it.
 */
package com.android.launcher3;

import android.os.SystemClock;

public class SwipeGuard {
    private static final long SWIPE_GUARD_DURATION_MS = 200L;
    public boolean active;
    public long startTime;

    public void begin() {
        this.active = true;
        this.startTime = SystemClock.uptimeMillis();
    }

    public void checkExpired() {
        // Example: begun at uptime 1000, a check at 1199 keeps it active and a check at 1200
        // clears it.
        if (SystemClock.uptimeMillis() - startTime >= SWIPE_GUARD_DURATION_MS) {
            active = false;
        }
    }
}
