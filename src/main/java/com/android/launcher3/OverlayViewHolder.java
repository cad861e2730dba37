/*
 * Groups the views of one overlay screen in final fields set once by the constructor: a root
 * layout, a floating actions menu, three labeled action buttons, a label, a progress bar, a list
 * and a preview image.
 */
package com.android.launcher3;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.weltavik.floatingactionbutton.FloatingActionsMenu;
import me.weltavik.floatingactionbutton.LabeledFloatingActionButton;

public final class OverlayViewHolder {
    public final LabeledFloatingActionButton firstFab;
    public final LabeledFloatingActionButton secondFab;
    public final FloatingActionsMenu actionsMenu;
    public final LabeledFloatingActionButton thirdFab;
    public final TextView labelText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ImageView imageView;
    public final CoordinatorLayout rootLayout;

    /**
     * Parameters are positional and several share a type: the buttons arrive as fab1, fab2 and
     * fab3 with the menu between the second and third, so swapped arguments still compile but bind
     * the wrong view.
     */
    public OverlayViewHolder(CoordinatorLayout root, LabeledFloatingActionButton fab1, LabeledFloatingActionButton fab2, FloatingActionsMenu menu, LabeledFloatingActionButton fab3, TextView text, ProgressBar progress, RecyclerView overlays, ImageView preview) {
        this.rootLayout = root;
        this.firstFab = fab1;
        this.secondFab = fab2;
        this.actionsMenu = menu;
        this.thirdFab = fab3;
        this.labelText = text;
        this.progressBar = progress;
        this.recyclerView = overlays;
        this.imageView = preview;
    }

}
