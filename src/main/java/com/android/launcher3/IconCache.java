package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/** App icons drawn at the device's icon size, kept in memory per component. */
public class IconCache {
    public final Context context;
    public final int iconDpi;
    public final HashMap<ComponentName, Bitmap> cache = new HashMap<>();
    /** The icon database, app_icons.db. */
    public final SQLiteCacheHelper dbHolder;

    public IconCache(Context context, InvariantDeviceProfile inv) {
        this.context = context;
        this.iconDpi = inv.iconDpi;
        this.dbHolder = new SQLiteCacheHelper(context, "app_icons.db");
    }

    public synchronized Bitmap getIcon(LauncherActivityInfo info) {
        Bitmap icon = cache.get(info.getComponentName());
        if (icon == null) {
            icon = drawableToBitmap(info.getIcon(iconDpi));
            cache.put(info.getComponentName(), icon);
        }
        return icon;
    }

    public synchronized void clearCache() {
        cache.clear();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
