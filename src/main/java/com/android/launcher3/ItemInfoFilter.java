package com.android.launcher3;

import android.content.ComponentName;

/** Decides whether an item, with the component it starts, passes. */
public abstract class ItemInfoFilter {
    public abstract boolean matches(ItemInfo info, ComponentName componentName);
}
