package com.android.launcher3;

/** Moves the launcher between its states and lays out the drawer and scrim for each one. */
public class LauncherStateManager {
    public final Launcher launcher;
    public LauncherState currentState = LauncherState.NORMAL;

    public LauncherStateManager(Launcher launcher) {
        this.launcher = launcher;
    }

    public void goToState(LauncherState state) {
        currentState = state;
        float progress = state.getVerticalProgress();
        if (launcher.appsView != null) {
            launcher.appsView.setProgress(progress, state == LauncherState.ALL_APPS);
        }
        if (launcher.scrimView != null) {
            launcher.scrimView.setDrawerProgress(progress);
        }
    }

    /** The workspace page in view. */
    public int getCurrentPage() {
        return launcher.workspace == null ? 0 : launcher.workspace.currentPage;
    }

    public String getStateName() {
        return currentState.name;
    }

    /** Goes to the state, then runs onCompleted; the state is reached at once, animated or not. */
    public void goToState(LauncherState state, boolean animated, Runnable onCompleted) {
        goToState(state);
        if (onCompleted != null) {
            onCompleted.run();
        }
    }
}
