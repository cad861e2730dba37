/*
 * On click, updates the owning panel's button and checkbox and then refreshes the panel.
 */
package com.android.launcher3;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    public final SwitchPanel owner;

    public ToggleClickListener(SwitchPanel switchPanel) {
        this.owner = switchPanel;
    }

    @Override
    public void onClick(View view) {
        // The button state is recomputed from the controller before the toggle, then the panel is
        // notified and refreshed, in that order.
        this.owner.button.setEnabled(this.owner.controller.canToggle());
        this.owner.checkBox.toggle();
        this.owner.onToggled(this.owner.checkBox);
        this.owner.refresh();
    }
}
