package com.android.launcher3;

import android.view.View;

/** Ends the hide_content gesture's fade: the faded page's contents leave the screen. */
public final class HideContentsAction implements Runnable {
    public final View view;
    public final Workspace workspace;

    public HideContentsAction(View view, Workspace workspace) {
        this.view = view;
        this.workspace = workspace;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
        workspace.isPageHidden = false;
    }
}
