package com.android.launcher3;

/** One task of the overview shown on its own, before P: there are no overview actions. */
public class OverviewModalStateLegacy extends OverviewState {
    public OverviewModalStateLegacy(int index) {
        super(index, 1, 1, 0x200 | 0x80 | 0x20);
    }
}
