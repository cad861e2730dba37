package com.android.launcher3;

/** A secondary screen over the home screen, from P on: home stays visible under it. */
public class SecondaryStateV2 extends OverviewState {
    public SecondaryStateV2(int index) {
        super(index, 0, 1, 0x40 | 0x8);
    }
}
