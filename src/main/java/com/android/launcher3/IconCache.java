package com.android.launcher3;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import java.util.HashMap;

import projekt.launcher.R;

/**
 * App icons drawn at the device's icon size, kept in memory per component. The icons come from
 * the launcher's icon provider (R.string.icon_provider_class), which applies icon packs and the
 * custom titles and icons the user gave apps (kept here as entries, and in app_icons.db).
 */
public class IconCache {
    /** Parts of an app's entry that updateCustomEntry writes. */
    public static final int ENTRY_ICON = 1;
    public static final int ENTRY_TITLE = 2;
    /** updateCustomEntry modes: the user's own choice, or back to the app's own. */
    public static final int MODE_CUSTOM = 1;
    public static final int MODE_RESET = 3;

    public final Context context;
    public final int iconDpi;
    public final IconProvider iconProvider;
    public final HashMap<ComponentName, Bitmap> cache = new HashMap<>();
    private final HashMap<ComponentName, CacheEntry> entries = new HashMap<>();
    private final HashMap<UserHandle, CacheEntry> defaultIcons = new HashMap<>();
    /** The icon database, app_icons.db. */
    public final SQLiteCacheHelper dbHolder;

    /**
     * A custom title and/or icon of an app. The icon comes from iconName in the pack
     * packageName ("Default": the app iconName's own icon), or, when both names are "", is the
     * bitmap itself.
     */
    public static class CacheEntry {
        public Bitmap icon;
        public CharSequence title;
        public String iconName;
        public String packageName;
        public boolean isValid;
        public boolean isCustom;
    }

    public IconCache(Context context, InvariantDeviceProfile inv) {
        this.context = context;
        this.iconDpi = inv.iconDpi;
        iconProvider = ActionBarHelper.getOverrideObject(IconProvider.class, context,
                R.string.icon_provider_class);
        this.dbHolder = new SQLiteCacheHelper(context, "app_icons.db");
        SQLiteDatabase db = dbHolder.dbHelper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS custom_entries (componentName TEXT PRIMARY KEY, title TEXT,"
                + " icon BLOB, iconName TEXT, packageName TEXT)");
        try (Cursor c = db.query("custom_entries", null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                CacheEntry entry = new CacheEntry();
                entry.isValid = true;
                entry.isCustom = true;
                entry.title = c.getString(1);
                entry.icon = fromPng(c.getBlob(2));
                entry.iconName = c.getString(3);
                entry.packageName = c.getString(4);
                entries.put(ComponentName.unflattenFromString(c.getString(0)), entry);
            }
        }
    }

    public synchronized Bitmap getIcon(LauncherActivityInfo info) {
        Bitmap icon = cache.get(info.getComponentName());
        if (icon == null) {
            Drawable drawable = iconProvider.getActivityIcon(info, iconDpi, true);
            icon = drawableToBitmap(drawable != null ? drawable : info.getIcon(iconDpi));
            cache.put(info.getComponentName(), icon);
        }
        return icon;
    }

    /** Puts the component's icon in the cache, then runs onCached (the component may be gone). */
    public void cacheComponent(ComponentName component, Runnable onCached) {
        for (LauncherActivityInfo info : context.getSystemService(android.content.pm.LauncherApps.class)
                .getActivityList(component.getPackageName(), android.os.Process.myUserHandle())) {
            if (component.equals(info.getComponentName())) {
                getIcon(info);
            }
        }
        onCached.run();
    }

    /** Fills in the icon and its colour of the app the item starts (the default icon if none). */
    public void fillInItem(ItemInfoWithIcon info, boolean useLowResIcon) {
        LauncherActivityInfo activity = info.getIntent() == null ? null
                : context.getSystemService(android.content.pm.LauncherApps.class)
                        .resolveActivity(info.getIntent(), info.user);
        info.iconBitmap = activity != null ? getIcon(activity) : getDefaultIcon(info.user).icon;
        info.iconColor = IconBitmapLoader.findIconColor(info.iconBitmap);
        info.usingLowResIcon = useLowResIcon;
    }

    /** The user's entry for the app, or null when the app keeps its own title and icon. */
    public synchronized CacheEntry getCacheEntry(LauncherActivityInfo info) {
        return info == null ? null : entries.get(info.getComponentName());
    }

    /** The system's default app icon, for apps that have none. */
    public synchronized CacheEntry getDefaultIcon(UserHandle user) {
        CacheEntry entry = defaultIcons.get(user);
        if (entry == null) {
            entry = new CacheEntry();
            entry.icon = drawableToBitmap(context.getPackageManager().getDefaultActivityIcon());
            defaultIcons.put(user, entry);
        }
        return entry;
    }

    /**
     * Writes the parts (ENTRY_ICON, ENTRY_TITLE) of the app's entry: with MODE_CUSTOM the icon
     * (named by iconName in the pack packageName; both null or "" for the bitmap itself) and the
     * title given; MODE_RESET drops the entry, so the app shows its own (or its pack's) again.
     */
    public synchronized void updateCustomEntry(int parts, int mode, Drawable icon, ItemInfo info,
            String title, String iconName, String packageName) {
        ComponentName cn = info.getTargetComponent();
        if (cn == null) {
            return;
        }
        cache.remove(cn);
        SQLiteDatabase db = dbHolder.dbHelper.getWritableDatabase();
        if (mode == MODE_RESET) {
            entries.remove(cn);
            db.delete("custom_entries", "componentName = ?", new String[]{cn.flattenToString()});
            return;
        }
        CacheEntry entry = entries.get(cn);
        if (entry == null) {
            entry = new CacheEntry();
            entry.isValid = true;
            entry.isCustom = true;
            entries.put(cn, entry);
        }
        if ((parts & ENTRY_ICON) != 0 || entry.icon == null) {
            entry.icon = icon == null ? null : drawableToBitmap(icon);
            entry.iconName = iconName == null ? "" : iconName;
            entry.packageName = packageName == null ? "" : packageName;
        }
        if ((parts & ENTRY_TITLE) != 0) {
            entry.title = title;
        }
        ContentValues values = new ContentValues();
        values.put("componentName", cn.flattenToString());
        values.put("title", entry.title == null ? null : entry.title.toString());
        values.put("icon", entry.icon == null ? null : ActionBarHelper.bitmapToPngBytes(entry.icon));
        values.put("iconName", entry.iconName);
        values.put("packageName", entry.packageName);
        db.insertWithOnConflict("custom_entries", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void clearCache() {
        cache.clear();
    }

    public static Bitmap fromPng(byte[] png) {
        return png == null ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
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
