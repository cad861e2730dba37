/* Stand-in for Play services measurement's config switches (not served). */
package com.android.launcher3;

/** Switches of the measurement {@link Config}. */
public enum ConfigFlags {
    STATE_TRACKING
}
