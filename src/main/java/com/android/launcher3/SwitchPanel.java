package com.android.launcher3;

import android.view.View;
import android.widget.CheckBox;

/**
 * A row with a check box that ToggleClickListener flips; the controller says whether the row's
 * button may be used.
 */
public abstract class SwitchPanel {
    public final View button;
    public final CheckBox checkBox;
    public final Controller controller;

    public SwitchPanel(View button, CheckBox checkBox, Controller controller) {
        this.button = button;
        this.checkBox = checkBox;
        this.controller = controller;
    }

    public abstract void onToggled(CheckBox checkBox);

    public abstract void refresh();

    public interface Controller {
        boolean canToggle();
    }
}
