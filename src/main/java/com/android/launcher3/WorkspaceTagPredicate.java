package com.android.launcher3;

import android.view.View;

/** Picks the workspace view of one item. */
public class WorkspaceTagPredicate implements Workspace.ItemOperator {
    public final Workspace workspace;
    public final Object tag;

    public WorkspaceTagPredicate(Workspace workspace, Object tag) {
        this.workspace = workspace;
        this.tag = tag;
    }

    @Override
    public boolean evaluate(ItemInfo info, View view) {
        return info == tag;
    }
}
