package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;

/** The app a shortcut belongs to, as the icon cache fills in its icon and colour. */
public class ShortcutItemInfo extends ItemInfoWithIcon {
    public ComponentName componentName;
    public Intent intent;

    @Override
    public Intent getIntent() {
        return intent;
    }
}
