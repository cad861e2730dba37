/* Stand-in for Play services measurement's log (not served). */
package com.android.launcher3;

import android.util.Log;

/** The log of a hosted service: a warning channel, told when its host starts and stops. */
public class ServiceLogger {
    private static final String TAG = "HostedService";

    public final Channel log = new Channel(Log.WARN);
    public boolean started;

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    /** Writes messages at one priority, each with the value it is about. */
    public static class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void warn(String message, Object value) {
            Log.println(priority, TAG, message + ": " + value);
        }
    }
}
