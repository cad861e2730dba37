package com.android.launcher3;

/** A secondary screen over the home screen before P, with the dock in view as well. */
public class SecondaryStateLegacy extends OverviewState {
    public SecondaryStateLegacy(int index) {
        super(index, 0, 1, 0x100 | 0x40 | 0x8);
    }
}
