package com.android.launcher3;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarExpandCommand implements ViewCommand {
    public final AppBarLayout appBarLayout;
    public final boolean expanded;

    public AppBarExpandCommand(AppBarLayout.BaseBehavior behavior, AppBarLayout appBarLayout, boolean expanded) {
        this.appBarLayout = appBarLayout;
        this.expanded = expanded;
    }

    @Override
    public boolean perform(View target, ViewCommand.AbstractBuilder extras) {
        // The second argument is whether the layout has been laid out yet.
        this.appBarLayout.rL4qYV2afPo(this.expanded, ViewLayoutUtils.isLaidOut(this.appBarLayout));
        return true;
    }
}
