package com.android.launcher3;

import android.content.Context;

import projekt.launcher.R;

/**
 * Makes the drawables that show items' icons. The launcher uses the class named by
 * R.string.drawable_factory_class (the one with live clock icons).
 */
public class DrawableFactory {
    private static DrawableFactory sInstance;
    private static Context sContext;

    public static synchronized DrawableFactory get(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sContext != app) {
            sInstance = ActionBarHelper.getOverrideObject(DrawableFactory.class, app,
                    R.string.drawable_factory_class);
            sContext = app;
        }
        return sInstance;
    }

    /** The item's icon bitmap as a drawable, greyed out when the item is disabled. */
    public FastBitmapDrawable newIcon(ItemInfoWithIcon info) {
        FastBitmapDrawable drawable = new FastBitmapDrawable(info.iconBitmap, 0);
        drawable.setIsDisabled(info.isDisabled());
        return drawable;
    }
}
