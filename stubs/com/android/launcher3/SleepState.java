/* Stand-in for Play services measurement's state that the tracker's tasks run under (not served). */
package com.android.launcher3;

/** The state a sleep controller's tasks run under. */
public class SleepState {
    public static final SleepState DEFAULT = new SleepState();
}
