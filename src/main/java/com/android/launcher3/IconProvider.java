package com.android.launcher3;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;

/**
 * Gives the icon of a launcher activity. The launcher uses the class named by
 * R.string.icon_provider_class (the one that knows icon packs and custom icons).
 */
public class IconProvider {
    public IconProvider() {
    }

    public IconProvider(Context context) {
    }

    /** The activity's own icon at the given density. */
    public Drawable getActivityIcon(LauncherActivityInfo info, int iconDpi, boolean flattenDrawable) {
        return info.getIcon(iconDpi);
    }
}
