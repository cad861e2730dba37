/* Stand-in for the check box row of ToggleClickListener's library (not served). */
package com.android.launcher3;

import android.view.View;
import android.widget.CheckBox;

/**
 * A row with a check box that ToggleClickListener flips; the controller says whether the row's
 * button may be used.
 */
public abstract class SwitchPanel {
    public View button;
    public CheckBox checkBox;
    public Controller controller;

    public abstract void onToggled(CheckBox checkBox);

    public abstract void refresh();

    public interface Controller {
        boolean canToggle();
    }
}
