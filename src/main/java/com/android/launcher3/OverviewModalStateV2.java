package com.android.launcher3;

/** One task of the overview shown on its own, from P on, with the overview's actions. */
public class OverviewModalStateV2 extends OverviewState {
    public OverviewModalStateV2(int index) {
        super(index, 1, 1, 0x200 | 0x80 | 0x20 | 0x10);
    }
}
