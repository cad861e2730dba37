package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Draws icons into bitmaps at the launcher's icon size. */
public class IconBitmapLoader {
    public final Context context;
    public final int iconBitmapSize;
    public final IconFactory iconFactory = new IconFactory();

    private IconBitmapLoader(Context context) {
        this.context = context;
        iconBitmapSize = LauncherAppState.getInstance(context).getDeviceProfile(context).iconSizePx;
    }

    public static IconBitmapLoader getInstance(Context context) {
        return new IconBitmapLoader(context.getApplicationContext());
    }

    public IconFactory getIconFactory() {
        return iconFactory;
    }

    /** The icon drawn centred and scaled by scale into a square bitmap of the icon size. */
    public Bitmap createIconBitmap(Drawable icon, float scale) {
        int size = iconBitmapSize;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int inset = Math.round(size * (1 - scale) / 2);
        icon.setBounds(inset, inset, size - inset, size - inset);
        icon.draw(canvas);
        canvas.setBitmap(null);
        return bitmap;
    }
}
