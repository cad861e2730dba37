/*
 * An accessibility action that sets an AppBarLayout to the expanded or collapsed state fixed at
 * construction, and always reports the action as handled.
 */
package com.android.launcher3;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarExpandCommand implements AccessibilityViewCommand {
    public final AppBarLayout appBarLayout;
    public final boolean expanded;

    /**
     * The behavior argument is accepted but not stored.
     */
    public AppBarExpandCommand(AppBarLayout.Behavior behavior, AppBarLayout appBarLayout, boolean expanded) {
        this.appBarLayout = appBarLayout;
        this.expanded = expanded;
    }

    @Override
    public boolean perform(View target, AccessibilityViewCommand.CommandArguments extras) {
        // Animates only once the layout has been laid out; before that the state is applied
        // without animation.
        this.appBarLayout.setExpanded(this.expanded, ViewCompat.isLaidOut(this.appBarLayout));
        return true;
    }
}
