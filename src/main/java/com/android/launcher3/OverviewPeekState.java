package com.android.launcher3;

/** The overview peeking in beside the workspace: like the overview, with the workspace scaled. */
public class OverviewPeekState extends OverviewState {
    public OverviewPeekState(int index) {
        super(index, 1, 0, 0x200 | 0x100 | 0x8 | 0x4 | 0x1);
    }
}
