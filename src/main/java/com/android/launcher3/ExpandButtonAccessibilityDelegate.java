/*
 * Gives an accessibility description that follows the state of the host's expand button.
 */
package com.android.launcher3;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import projekt.launcher.R;

public class ExpandButtonAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final AccessibilityHost host;

    public ExpandButtonAccessibilityDelegate(AccessibilityHost launcher) {
        this.host = launcher;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Visibility is read each time node info is built, so the spoken text switches between the
        // two string resources as soon as the expand button is shown or hidden.
        info.setContentDescription(this.host.expandButton.getVisibility() == View.VISIBLE ? this.host.getString(R.string.mtrl_picker_toggle_to_year_selection) : this.host.getString(R.string.mtrl_picker_toggle_to_day_selection));
    }
}
