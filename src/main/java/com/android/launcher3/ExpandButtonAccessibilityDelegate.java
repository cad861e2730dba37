package com.android.launcher3;

import android.view.View;

import projekt.launcher.R;

public class ExpandButtonAccessibilityDelegate extends AccessibilityDelegateBase {

    public final AccessibilityHost host;

    public ExpandButtonAccessibilityDelegate(AccessibilityHost launcher) {
        this.host = launcher;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoCompat info) {
        defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        // The description is chosen each time node info is built: o2 while expandButton is
        // visible, otherwise o0. It needs no separate update when the button's visibility changes.
        info.setContentDescription(this.host.expandButton.getVisibility() == View.VISIBLE ? this.host.getString(R.string.o2) : this.host.getString(R.string.o0));
    }
}
