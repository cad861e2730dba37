/* Stand-in for Play services measurement's state tracking flag (not served). */
package com.android.launcher3;

/** The measurement flag that turns state tracking on. */
public interface FeatureFlags {
    boolean isEnabled();
}
