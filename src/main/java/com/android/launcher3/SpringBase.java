package com.android.launcher3;

/** The spring-loaded state: the workspace, shrunk, while an item is dragged over it. */
public class SpringBase extends OverviewState {
    public SpringBase(int index, int transitionType, int stateDirection, int flags) {
        super(index, transitionType, stateDirection, flags);
    }
}
