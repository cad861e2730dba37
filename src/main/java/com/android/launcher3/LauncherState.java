package com.android.launcher3;

/** A state of the home screen: the workspace, the overview or the app drawer. */
public class LauncherState {
    public static final LauncherState NORMAL = new LauncherState(0, "NORMAL");
    public static final LauncherState OVERVIEW = new LauncherState(1, "OVERVIEW");
    public static final LauncherState ALL_APPS = new LauncherState(2, "ALL_APPS");

    public final int ordinal;
    public final String name;

    public LauncherState(int ordinal, String name) {
        this.ordinal = ordinal;
        this.name = name;
    }

    public boolean isOverview() {
        return this == OVERVIEW;
    }

    /** How far the drawer is closed in this state: 0 shows the whole drawer, 1 hides it. */
    public float getVerticalProgress() {
        return this == ALL_APPS ? 0f : 1f;
    }

    @Override
    public String toString() {
        return name;
    }
}
