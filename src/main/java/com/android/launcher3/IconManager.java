package com.android.launcher3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Icon packs and custom icons. An icon pack is an installed app that lists its icons as
 * {@code <item drawable="name"/>} tags in its res/xml/drawable.xml.
 */
public class IconManager {
    public final Context context;
    public final PackageManager packageManager;
    /** The drawables of the pack loaded last. */
    public final List<String> drawableNames = new ArrayList<>();

    public IconManager(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    /** Loads the names of the pack's drawables, in the order the pack lists them. */
    public List<String> loadIconPack(String packageName) {
        drawableNames.clear();
        try {
            Resources res = packageManager.getResourcesForApplication(packageName);
            int id = res.getIdentifier("drawable", "xml", packageName);
            if (id != 0) {
                try (XmlResourceParser parser = res.getXml(id)) {
                    for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                        if (type == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                            String name = parser.getAttributeValue(null, "drawable");
                            if (name != null && !drawableNames.contains(name)) {
                                drawableNames.add(name);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.w("IconManager", "Could not read the icon pack " + packageName, e);
        }
        return new ArrayList<>(drawableNames);
    }

    /** The pack's drawable of that name, or null when the pack has none. */
    public Drawable loadIconFromPack(String packageName, String name) {
        try {
            Resources res = packageManager.getResourcesForApplication(packageName);
            int id = res.getIdentifier(name, "drawable", packageName);
            return id == 0 ? null : res.getDrawable(id, null);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            return null;
        }
    }

    /** An app's icon drawn at the launcher's icon size. */
    public Drawable toIconDrawable(Drawable appIcon) {
        int size = LauncherAppState.getInstance(context).getDeviceProfile(context).iconSizePx;
        Bitmap bitmap = Bitmap.createScaledBitmap(IconCache.drawableToBitmap(appIcon), size, size, true);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** A copy of the icon that can be drawn and scaled without touching the pack's own. */
    public Drawable processIcon(Drawable icon) {
        Drawable.ConstantState state = icon.getConstantState();
        return state == null ? icon.mutate() : state.newDrawable(context.getResources()).mutate();
    }

    /**
     * Gives the item the icon, remembering where it came from (a pack's drawable name and the
     * pack, or an app's package and "Default"), and shows it on the home screen.
     */
    public void setCustomIcon(BitmapDrawable icon, ItemInfo item, boolean isShortcut,
            String iconName, String iconPackPackageName) {
        if (item instanceof ItemInfoWithIcon) {
            ((ItemInfoWithIcon) item).iconBitmap = icon.getBitmap();
        }
        if (item instanceof ShortcutInfo) {
            ((ShortcutInfo) item).iconName = iconName;
            ((ShortcutInfo) item).iconPackPackageName = iconPackPackageName;
        }
        Launcher launcher = LauncherAppState.getInstance(context).launcher;
        if (launcher != null) {
            launcher.updateItemIcon(item);
        }
    }
}
