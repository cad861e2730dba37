package com.android.launcher3;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.graphics.PathParser;
import androidx.palette.graphics.Palette;

import projekt.launcher.App;

/** Draws icons into bitmaps at the launcher's icon size. */
public class IconBitmapLoader {
    private static IconBitmapLoader sPool;

    public final Context mContext;
    public final int iconSize;
    public final IconFactory iconFactory = new IconFactory();

    private IconBitmapLoader(Context context) {
        this.mContext = context;
        iconSize = LauncherAppState.getInstance(context).getDeviceProfile(context).iconSizePx;
    }

    /** A loader, reused from the last one handed back through recycle() when it can be. */
    public static IconBitmapLoader getInstance(Context context) {
        Context app = context.getApplicationContext();
        synchronized (IconBitmapLoader.class) {
            IconBitmapLoader loader = sPool;
            sPool = null;
            if (loader != null && loader.mContext == app) {
                return loader;
            }
        }
        return new IconBitmapLoader(app);
    }

    /** Hands the loader back for the next getInstance(); it must not be used afterwards. */
    public void recycle() {
        synchronized (IconBitmapLoader.class) {
            sPool = this;
        }
    }

    public IconFactory getIconFactory() {
        return iconFactory;
    }

    /** The icon drawn centred and scaled by scale into a square bitmap of the icon size. */
    public Bitmap createIconBitmap(Drawable icon, float scale) {
        int size = iconSize;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int inset = Math.round(size * (1 - scale) / 2);
        icon.setBounds(inset, inset, size - inset, size - inset);
        icon.draw(canvas);
        canvas.setBitmap(null);
        return bitmap;
    }

    /** The shortcut's icon at the icon size, with its app's icon in the corner when badged. */
    public LoadedIcon loadIcon(DeepShortcutData data, boolean badged, Provider<Bitmap> fallback) {
        Drawable drawable = mContext.getSystemService(LauncherApps.class).getShortcutIconDrawable(
                data.shortcut, mContext.getResources().getDisplayMetrics().densityDpi);
        IconCache iconCache = LauncherAppState.getInstance(mContext).iconCache;
        Bitmap icon = drawable != null ? createIconBitmap(drawable, 1f) : fallback != null
                ? fallback.get() : iconCache.getDefaultIcon(data.shortcut.getUserHandle()).icon;
        if (badged) {
            AppInfo app = new AppInfo();
            app.user = data.shortcut.getUserHandle();
            app.intent = AppInfo.makeLaunchIntent(data.shortcut.getActivity());
            iconCache.fillInItem(app, false);
            Bitmap unbadged = icon;
            icon = BitmapCreator.create(iconSize, iconSize,
                    canvas -> drawIcon(unbadged, app, canvas));
        }
        return new LoadedIcon(icon, findIconColor(icon));
    }

    /** Draws the bitmap at the icon size with the item's icon small in its bottom right corner. */
    public void drawIcon(Bitmap bitmap, ItemInfoWithIcon item, Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, iconSize, iconSize), paint);
        if (item.iconBitmap != null) {
            int badge = Math.round(iconSize * 0.4f);
            canvas.drawBitmap(item.iconBitmap, null, new Rect(iconSize - badge,
                    iconSize - badge, iconSize, iconSize), paint);
        }
    }

    /** The colour most of the icon shows, or 0 when it shows none. */
    public static int findIconColor(Bitmap icon) {
        return icon == null ? 0 : Palette.from(icon).generate().getDominantColor(0);
    }

    /** A loaded icon and its main colour, for the item that shows it. */
    public static class LoadedIcon {
        public final Bitmap icon;
        public final int color;

        public LoadedIcon(Bitmap icon, int color) {
            this.icon = icon;
            this.color = color;
        }

        public void onComplete(ItemInfoWithIcon info) {
            info.iconBitmap = icon;
            info.iconColor = color;
        }
    }

    /**
     * The icon redrawn at the icon size (scaled by the desktop icon size for items on the
     * desktop); with mask, cut to the user's icon shape, over the shape in the shape colour when
     * the back shape is on.
     */
    public Bitmap applyMask(Bitmap icon, boolean onDesktop, boolean mask) {
        LauncherPreferences prefs = App.getContextHelper();
        int size = Math.max(1, Math.round(iconSize * (onDesktop ? prefs.getWorkspaceIconSize() : 1f)));
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect bounds = new Rect(0, 0, size, size);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        String shape = prefs.getEffectiveIconMask();
        if (!mask || TextUtils.isEmpty(shape)) {
            canvas.drawBitmap(icon, null, bounds, paint);
            return result;
        }
        Path path = PathParser.createPathFromPathData(shape);
        android.graphics.Matrix scale = new android.graphics.Matrix();
        scale.setScale(size / 100f, size / 100f);
        path.transform(scale);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(icon, null, bounds, paint);
        if (prefs.isDrawIconBackShape()) {
            Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);
            back.setColor(prefs.getDrawIconShapeColor());
            back.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
            canvas.drawPath(path, back);
        }
        canvas.setBitmap(null);
        return result;
    }
}
