/* Stand-in for Play services measurement's deep link flag (not served). */
package com.android.launcher3;

/** The measurement flag that lets the SDK read deep links. */
public interface LauncherProfile {
    boolean isEnabled();
}
