package com.android.launcher3;

import java.util.ArrayList;

/**
 * The app windows the system hands the launcher for a remote animation, and those of them in the
 * mode the animation runs.
 */
public class RemoteAnimationTargets {
    public final LaunchTarget[] targets;
    public final LaunchTarget[] entries;

    public RemoteAnimationTargets(LaunchTarget[] targets, int mode) {
        this.targets = targets;
        ArrayList<LaunchTarget> entries = new ArrayList<>();
        for (LaunchTarget target : targets) {
            if (target.mode == mode) {
                entries.add(target);
            }
        }
        this.entries = entries.toArray(new LaunchTarget[0]);
    }
}
