/* Stand-in for Crashlytics' CrashlyticsReport (not served). */
package com.android.launcher3;

/** A crash report's parts, as {@link UserIdentity} extends them. */
public final class Report {
    public static final class Details {
        /** The user a report belongs to. */
        public abstract static class User {
        }
    }
}
