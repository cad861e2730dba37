package com.android.launcher3;

import java.util.ArrayList;

/** The windows of a remote animation: all of them, and those in the mode the batch animates. */
public class AnimationBatch {
    public final LaunchTarget[] targets;
    public final LaunchTarget[] entries;

    public AnimationBatch(LaunchTarget[] targets, int mode) {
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
