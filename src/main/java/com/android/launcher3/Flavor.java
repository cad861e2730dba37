package com.android.launcher3;

/** Which store build this is. */
public final class Flavor {
    private Flavor() {
    }

    /** This build sells its pro features through the Play Store. */
    public static boolean isPlay() {
        return true;
    }
}
