package com.android.launcher3;

import android.content.Context;

/** Where the icons of deep shortcuts are kept: the launcher's shortcut icon folder. */
public class ShortcutIconCache {
    public final java.io.File dir;

    public ShortcutIconCache(Context context) {
        dir = LauncherUtils.getIconCacheDir(context);
    }
}
