package com.android.launcher3;

import android.content.pm.ShortcutInfo;

/** An app's shortcut as the system publishes it. */
public class DeepShortcutData {
    public final ShortcutInfo shortcut;

    public DeepShortcutData(ShortcutInfo shortcut) {
        this.shortcut = shortcut;
    }
}
