package com.android.launcher3;

/** Runs once the app_search gesture has opened the drawer: its list of apps, from the top, takes the keys. */
public final class AppSearchCallback implements Runnable {
    public final Launcher launcher;

    public AppSearchCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.appsView.appsContainer.scrollToPosition(0);
        launcher.appsView.appsContainer.requestFocus();
    }
}
