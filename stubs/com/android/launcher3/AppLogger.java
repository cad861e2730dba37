/* Stand-in for Crashlytics' and Play services measurement's loggers (not served). */
package com.android.launcher3;

import android.util.Log;

/** Writes a library's messages to the system log under its tag. */
public final class AppLogger {
    public static final AppLogger LOG = new AppLogger("FirebaseCrashlytics");

    public final String tag;
    public final Channel error = new Channel(Log.ERROR);

    public AppLogger(String tag) {
        this.tag = tag;
    }

    public void warn(String message) {
        Log.w(tag, message);
    }

    /** Messages of one priority. */
    public final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, tag, message);
        }
    }
}
