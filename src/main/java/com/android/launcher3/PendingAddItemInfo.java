package com.android.launcher3;

import android.content.ComponentName;

/** An item being dragged in from a list (a widget or a shortcut) before it is placed. */
public class PendingAddItemInfo extends ItemInfo {
    public ComponentName componentName;
}
