package com.android.launcher3;

/** The app drawer, from P on: the workspace hidden behind a dimmed background. */
public class AllAppsStateV2 extends OverviewState {
    public AllAppsStateV2(int index) {
        super(index, 2, 1, 0x40 | 0x20);
    }
}
