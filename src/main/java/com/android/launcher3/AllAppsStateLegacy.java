package com.android.launcher3;

/** The app drawer before P: the same as from P on, the dock staying in view. */
public class AllAppsStateLegacy extends OverviewState {
    public AllAppsStateLegacy(int index) {
        super(index, 2, 1, 0x100 | 0x40 | 0x20);
    }
}
