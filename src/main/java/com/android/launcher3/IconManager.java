package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.android.launcher3.compat.LauncherAppsCompat;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.activities.ChooseIconActivity;

/**
 * Icon packs and custom icons. An icon pack is an installed app that lists its icons as
 * {@code <item drawable="name"/>} tags in its res/xml/drawable.xml and maps components to them in
 * its res/xml/appfilter.xml ({@code <item component="ComponentInfo{pkg/cls}" drawable="name"/>},
 * live clocks as {@code <dynamic-clock drawable="name" hourLayerIndex=".." .../>}). The pack in
 * use is the preference "pref_icon_pack" ("" or none: the apps' own icons).
 */
public class IconManager {
    /** The actions icon packs answer to. */
    private static final String[] ICON_PACK_ACTIONS = {
            "org.adw.launcher.THEMES", "com.novalauncher.THEME", "com.gau.go.launcherex.theme"};

    public final Context context;
    public final PackageManager packageManager;
    /** The drawables of the pack loaded last. */
    public final List<String> drawableNames = new ArrayList<>();
    private final Map<String, List<String>> packDrawables = new HashMap<>();
    /** The installed icon packs by package, after loadIconPacks(). */
    public final Map<String, IconPackInfo> iconPacks = new LinkedHashMap<>();
    /** Of the pack in use: component (ComponentName.toString()) to drawable name. */
    public final Map<String, String> componentToIconName = new HashMap<>();
    /** Of the pack in use: component to the name of its live clock, and the clocks by name. */
    public final Map<String, String> clockIdByComponent = new HashMap<>();
    public final Map<String, ClockHandler.ClockData> customClocks = new HashMap<>();
    private String loadedPack;

    public static class IconPackInfo {
        public final CharSequence label;
        public final Drawable icon;
        public final String packageName;

        public IconPackInfo(CharSequence label, Drawable icon, String packageName) {
            this.label = label;
            this.icon = icon;
            this.packageName = packageName;
        }
    }

    public IconManager(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    /** Loads the names of the pack's drawables, in the order the pack lists them. */
    public List<String> loadIconPack(String packageName) {
        drawableNames.clear();
        List<String> names = packDrawables.get(packageName);
        if (names == null) {
            names = new ArrayList<>();
            try {
                Resources res = packageManager.getResourcesForApplication(packageName);
                int id = res.getIdentifier("drawable", "xml", packageName);
                if (id != 0) {
                    try (XmlResourceParser parser = res.getXml(id)) {
                        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                            if (type == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                                String name = parser.getAttributeValue(null, "drawable");
                                if (name != null && !names.contains(name)) {
                                    names.add(name);
                                }
                            }
                        }
                    }
                }
                packDrawables.put(packageName, names);
            } catch (Exception e) {
                Log.w("IconManager", "Could not read the icon pack " + packageName, e);
            }
        }
        drawableNames.addAll(names);
        return new ArrayList<>(names);
    }

    /** The pack's drawable of that name, or null when the pack has none. */
    public Drawable loadIconFromPack(String packageName, String name) {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            Resources res = packageManager.getResourcesForApplication(packageName);
            int id = res.getIdentifier(name, "drawable", packageName);
            return id == 0 ? null : res.getDrawable(id, null);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            return null;
        }
    }

    /** The package of the icon pack in use, "" for the apps' own icons. */
    public String currentIconPack() {
        String pack = App.getPreferences().getString("pref_icon_pack", "");
        return pack == null ? "" : pack;
    }

    /** Whether the apps' own icons are in use: no icon pack is loaded over them. */
    public boolean isLoaded() {
        loadCurrentPack();
        return loadedPack.isEmpty();
    }

    /** Whether the stock clock app gets its live clock: no pack in use gives it an icon. */
    public boolean isClockEnabled() {
        return isLoaded() || !componentToIconName.containsKey(DynamicClockDrawer.DYNAMIC_CLOCK.toString());
    }

    /** The pack's icon for the component, else the activity's own icon. */
    public Drawable getDrawableIconForPackage(ComponentName component) {
        if (component == null) {
            return null;
        }
        loadCurrentPack();
        Drawable icon = loadIconFromPack(loadedPack, componentToIconName.get(component.toString()));
        if (icon == null) {
            try {
                icon = packageManager.getActivityIcon(component);
            } catch (PackageManager.NameNotFoundException e) {
                icon = packageManager.getDefaultActivityIcon();
            }
        }
        return icon;
    }

    /** Finds the installed icon packs. */
    public void loadIconPacks() {
        iconPacks.clear();
        for (String action : ICON_PACK_ACTIONS) {
            for (ResolveInfo info : packageManager.queryIntentActivities(new Intent(action), PackageManager.GET_META_DATA)) {
                String pkg = info.activityInfo.packageName;
                if (!iconPacks.containsKey(pkg)) {
                    iconPacks.put(pkg, new IconPackInfo(info.loadLabel(packageManager),
                            info.loadIcon(packageManager), pkg));
                }
            }
        }
    }

    /** Reads the pack in use again and shows all icons anew, after the pack or the shape changed. */
    public void refreshIcons() {
        packDrawables.clear();
        loadedPack = null;
        loadCurrentPack();
        LauncherAppState app = LauncherAppState.getInstance(context);
        app.iconCache.clearCache();
        app.model.startLoader();
    }

    private synchronized void loadCurrentPack() {
        String pack = currentIconPack();
        if (pack.equals(loadedPack)) {
            return;
        }
        loadedPack = pack;
        componentToIconName.clear();
        clockIdByComponent.clear();
        customClocks.clear();
        if (pack.isEmpty()) {
            return;
        }
        try {
            Resources res = packageManager.getResourcesForApplication(pack);
            int id = res.getIdentifier("appfilter", "xml", pack);
            if (id == 0) {
                return;
            }
            try (XmlResourceParser parser = res.getXml(id)) {
                for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                    if (type != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String drawable = parser.getAttributeValue(null, "drawable");
                    if ("item".equals(parser.getName())) {
                        String component = parser.getAttributeValue(null, "component");
                        if (component != null && drawable != null) {
                            componentToIconName.put(component, drawable);
                        }
                    } else if ("dynamic-clock".equals(parser.getName()) && drawable != null) {
                        ClockHandler.ClockData clock = new ClockHandler.ClockData();
                        clock.hourIndex = parser.getAttributeIntValue(null, "hourLayerIndex", -1);
                        clock.minuteIndex = parser.getAttributeIntValue(null, "minuteLayerIndex", -1);
                        clock.secondIndex = parser.getAttributeIntValue(null, "secondLayerIndex", -1);
                        clock.backgroundIndex = parser.getAttributeIntValue(null, "backgroundLayerIndex", -1);
                        clock.tickIndex = parser.getAttributeIntValue(null, "tickLayerIndex", -1);
                        clock.shadowIndex = parser.getAttributeIntValue(null, "shadowLayerIndex", -1);
                        customClocks.put(drawable, clock);
                    }
                }
            }
            for (Map.Entry<String, String> entry : componentToIconName.entrySet()) {
                if (customClocks.containsKey(entry.getValue())) {
                    clockIdByComponent.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            Log.w("IconManager", "Could not read the icon pack " + pack, e);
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
     * pack, or an app's package and "Default"), and shows it on the home screen. Shortcuts keep
     * the icon themselves, folders as their picture, apps in the icon cache.
     */
    public void setCustomIcon(BitmapDrawable icon, ItemInfo item, boolean isShortcut,
            String iconName, String iconPackPackageName) {
        LauncherAppState app = LauncherAppState.getInstance(context);
        if (isShortcut && item instanceof ShortcutInfo) {
            ((ShortcutInfo) item).setIcon(context, icon.getBitmap());
            ((ShortcutInfo) item).setCustomIcon(iconName, iconPackPackageName);
            app.model.updateItemInDatabase(item);
        } else if (item instanceof FolderInfo) {
            ((FolderInfo) item).setFolderIcon(icon.getBitmap());
        } else {
            app.iconCache.updateCustomEntry(IconCache.ENTRY_ICON, IconCache.MODE_CUSTOM, icon, item,
                    null, iconName, iconPackPackageName);
            if (item instanceof ItemInfoWithIcon) {
                ((ItemInfoWithIcon) item).iconBitmap = icon.getBitmap();
            }
        }
        Launcher launcher = app.launcher;
        if (launcher != null) {
            launcher.updateItemIcon(item);
        }
    }

    /**
     * The menu that picks where the item's new icon comes from: the apps' icons, or one of the
     * icon packs, each opening ChooseIconActivity for the item. Null when no icon pack is
     * installed.
     */
    public ListPopupWindow createIconPackPopup(View sheet, View anchor, ItemInfo item,
            ComponentName component, boolean isShortcut) {
        loadIconPacks();
        if (iconPacks.isEmpty()) {
            return null;
        }
        Context ctx = sheet.getContext();
        List<IconPackInfo> choices = new ArrayList<>();
        choices.add(new IconPackInfo(ctx.getString(R.string.icons_from_apps), null, null));
        choices.addAll(iconPacks.values());
        List<CharSequence> labels = new ArrayList<>();
        for (IconPackInfo choice : choices) {
            labels.add(choice.label);
        }
        ListPopupWindow popup = new ListPopupWindow(ctx);
        popup.setAnchorView(anchor);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, labels));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(ctx, ChooseIconActivity.class)
                    .putExtra("app_package", component.getPackageName())
                    .putExtra("app_label", item.title == null ? null : item.title.toString())
                    .putExtra("app_is_shortcut", isShortcut);
            String pack = choices.get(position).packageName;
            if (pack != null) {
                intent.putExtra("icon_pack_package", pack);
            } else {
                ArrayList<String> apps = new ArrayList<>();
                for (LauncherActivityInfo info : LauncherAppsCompat.getInstance(ctx)
                        .getActivityList(null, item.user)) {
                    if (!apps.contains(info.getComponentName().getPackageName())) {
                        apps.add(info.getComponentName().getPackageName());
                    }
                }
                intent.putStringArrayListExtra("default_apps_infos", apps);
            }
            ChooseIconActivity.setTargetInfo(item);
            ctx.startActivity(intent);
            popup.dismiss();
        });
        return popup;
    }
}
