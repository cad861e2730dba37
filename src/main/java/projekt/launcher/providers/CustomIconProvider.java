/*
 * Resolves the drawable shown for a launcher item, preferring icon-pack or custom icons and
 * falling back to activity icons. getDrawableForItem first handles shortcuts that carry a stored
 * pack and icon name, then masks or falls back depending on item type. It routes other items
 * through getCachedIconPackIcon and getActivityIcon. getActivityIcon reads the IconCache entry for
 * the activity and applies the same rules, falling back to the entry's bitmap or the user's
 * default icon. Both share two conventions: an empty pack and empty name mean use the stored
 * bitmap, and pack "Default" means the icon name is a package whose application icon is shown.
 */
package projekt.launcher.providers;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.DrawableFactory;
import com.android.launcher3.FastBitmapDrawable;
import com.android.launcher3.IconBitmapLoader;
import com.android.launcher3.IconCache;
import com.android.launcher3.IconManager;
import com.android.launcher3.IconProvider;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.ItemInfoWithIcon;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.ShortcutIconCache;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.compat.LauncherAppsCompat;

public final class CustomIconProvider extends IconProvider {
    public final Context context;

    public CustomIconProvider(Context context) {
        super(context);
        this.context = context;
        // The ShortcutIconCache is constructed but not kept; only its constructor's work takes
        // effect.
        new ShortcutIconCache(context);
    }

    public final Drawable getDrawableForItem(ItemInfo info, int iconDpi, boolean flattenDrawable) {
        // Resolved up front because several fallback paths below pass it to getActivityIcon.
        LauncherActivityInfo activityInfo = LauncherAppsCompat.getInstance(context).resolveActivity(info.getIntent(), info.user);
        LauncherAppState appState = LauncherAppState.getInstance(context);
        IconManager iconPackHandler = appState.getIconManager();
        ComponentName targetComponent = info.getTargetComponent();
        if (info instanceof ShortcutInfo) {
            ShortcutInfo shortcutInfo = (ShortcutInfo) info;
            String iconName = shortcutInfo.iconName;
            if (((iconName != null && shortcutInfo.iconPackPackageName != null) ? 1 : 0) != 0) {
                String iconPackPackageName = shortcutInfo.iconPackPackageName;
                // An empty pack and empty name mark a shortcut that keeps its own stored bitmap
                // instead of any pack icon.
                if (iconName.length() == 0 && iconPackPackageName.length() == 0) {
                    Resources resources = context.getResources();
                    Bitmap bitmap = shortcutInfo.iconBitmap;
                    return new BitmapDrawable(resources, bitmap);
                }
                // With the Default pack, the icon name is treated as a package name and that app's
                // icon is used; an unknown package falls through to the pack lookup.
                if ("Default".equals(iconPackPackageName)) {
                    try {
                        Drawable applicationIcon = context.getPackageManager().getApplicationIcon(iconName);
                        return applicationIcon;
                    } catch (PackageManager.NameNotFoundException ignored) {
                        // Fall back to the icon pack lookup below
                    }
                }
                boolean iconPackEnabled = ActionBarHelper.isIconPackEnabled;
                Iterable<String> drawables = iconPackHandler.loadIconPack(iconPackPackageName);
                for (String drawableName : drawables) {
                    if (drawableName != null && drawableName.equals(iconName)) {
                        iconName = drawableName;
                    }
                }
                // A null result from the pack drops through to the item-type handling below.
                Drawable drawable = iconPackHandler.loadIconFromPack(iconPackPackageName, iconName);
                if (drawable != null) {
                    return drawable;
                }
            }
            // Items with itemType 0 build their icon from the resolved activity; when masking is
            // requested, the icon is rendered at scale 1f and masked, with container -100 passed
            // as onDesktop.
            if (info.itemType == 0) {
                IconBitmapLoader iconBitmapLoader = IconBitmapLoader.getInstance(context);
                Drawable activityIcon = super.getActivityIcon(activityInfo, iconDpi, flattenDrawable);
                if (activityIcon != null && shortcutInfo.showMaskIcon) {
                    // This branch is taken only when the icon manager reports loaded, and it masks
                    // the base provider's activity icon; otherwise the overridden getActivityIcon
                    // supplies the icon for the next step.
                    if (iconPackHandler.isLoaded()) {
                        boolean onDesktop = info.container == -100;
                        Bitmap maskedIcon = iconBitmapLoader.applyMask(iconBitmapLoader.createIconBitmap(activityIcon, 1f), onDesktop, shortcutInfo.showMaskIcon);
                        iconBitmapLoader.recycle();
                        return new FastBitmapDrawable(maskedIcon, 0);
                    }
                }
                Drawable targetPrefApp = getActivityIcon(activityInfo, iconDpi, flattenDrawable);
                if (shortcutInfo.showMaskIcon) {
                    boolean onDesktop = info.container == -100;
                    Bitmap maskedIcon = iconBitmapLoader.applyMask(iconBitmapLoader.createIconBitmap(targetPrefApp, 1f), onDesktop, shortcutInfo.showMaskIcon);
                    iconBitmapLoader.recycle();
                    return new FastBitmapDrawable(maskedIcon, 0);
                }
                // Without masking, the loader is still recycled; then a cached pack icon, if any,
                // wins over the activity icon.
                iconBitmapLoader.recycle();
                Drawable cachedIconPackIcon = getCachedIconPackIcon(info, iconPackHandler, targetComponent);
                return cachedIconPackIcon == null ? targetPrefApp : cachedIconPackIcon;
            }
            // Other shortcut types draw their stored bitmap, flagged as disabled when the item is
            // disabled.
            DrawableFactory iconFactory = DrawableFactory.get(context);
            Bitmap iconBitmap = shortcutInfo.iconBitmap;
            // Fails fast when no icon factory is available
            iconFactory.getClass();
            FastBitmapDrawable fastBitmapDrawable = new FastBitmapDrawable(iconBitmap, 0);
            fastBitmapDrawable.setIsDisabled(info.isDisabled());
            return fastBitmapDrawable;
        }
        // Non-shortcut items try the cached pack icon first, then the activity icon.
        Drawable cachedIconPackIcon = getCachedIconPackIcon(info, iconPackHandler, targetComponent);
        return cachedIconPackIcon == null ? getActivityIcon(activityInfo, iconDpi, flattenDrawable) : cachedIconPackIcon;
    }

    @Override
    public Drawable getActivityIcon(LauncherActivityInfo launcherActivityInfo, int iconDpi, boolean flattenDrawable) {
        LauncherAppState appState = LauncherAppState.getInstance(context);
        IconManager iconPackHandler = appState.getIconManager();
        LauncherAppState cacheAppState = LauncherAppState.getInstance(context);
        IconCache iconCache = cacheAppState.iconCache;
        IconCache.CacheEntry iconCacheEntry = iconCache.getCacheEntry(launcherActivityInfo);
        // Only a valid cache entry carries a pack and icon name; without one, the icon comes from
        // the base provider or the icon manager below.
        if (iconCacheEntry != null && iconCacheEntry.isValid) {
            String packageName = iconCacheEntry.packageName;
            String iconName = iconCacheEntry.iconName;
            if (iconName != null && packageName != null && iconName.length() == 0 && packageName.length() == 0) {
                Resources resources = context.getResources();
                Bitmap bitmap = iconCacheEntry.icon;
                return new BitmapDrawable(resources, bitmap);
            }
            // "Default" again means the icon name is a package name; a missing package falls
            // through to the pack lookup.
            if (iconName != null && "Default".equals(packageName)) {
                try {
                    Drawable applicationIcon = context.getPackageManager().getApplicationIcon(iconName);
                    return applicationIcon;
                } catch (PackageManager.NameNotFoundException ignored) {
                    // Fall back to the icon pack lookup below
                }
            }
            Iterable<String> drawables = iconPackHandler.loadIconPack(packageName);
            for (String drawableName : drawables) {
                if (drawableName != null && drawableName.equals(iconName)) {
                    iconName = drawableName;
                }
            }
            Drawable drawable = iconPackHandler.loadIconFromPack(packageName, iconName);
            if (drawable != null) {
                boolean iconPackEnabled = ActionBarHelper.isIconPackEnabled;
                return drawable;
            }
            Resources resources = context.getResources();
            UserHandle user = launcherActivityInfo.getUser();
            Bitmap icon = iconCacheEntry.icon;
            // When the entry has no bitmap, the default icon entry for the activity's user
            // supplies it.
            if (icon == null) {
                IconCache.CacheEntry defaultIcon = iconCache.getDefaultIcon(user);
                icon = defaultIcon.icon;
            }
            return new BitmapDrawable(resources, icon);
        }
        // isLoaded gates the base provider here. When it is false, or the base provider returns
        // null, the icon manager looks up the component, receiving null when no activity info was
        // given.
        if (iconPackHandler.isLoaded()) {
            Drawable activityIcon = super.getActivityIcon(launcherActivityInfo, iconDpi, flattenDrawable);
            if (activityIcon != null) {
                return activityIcon;
            }
        }
        Drawable drawableIconForPackage = iconPackHandler.getDrawableIconForPackage(launcherActivityInfo != null ? launcherActivityInfo.getComponentName() : null);
        return drawableIconForPackage;
    }

    public final Drawable getCachedIconPackIcon(ItemInfo itemInfo, IconManager iconPackHandler, ComponentName componentName) {
        // Applies only when icon packs are enabled, the item carries an icon and isLoaded is
        // false. The component string maps to a pack drawable name, and when the pack's
        // drawableNames contains it, DrawableFactory builds the icon from the item. Otherwise null
        // tells callers to fall back.
        if (ActionBarHelper.isIconPackEnabled && (itemInfo instanceof ItemInfoWithIcon) && !iconPackHandler.isLoaded()) {
            String componentToIconName = iconPackHandler.componentToIconName.get(componentName.toString());
            if (iconPackHandler.drawableNames.contains(componentToIconName)) {
                DrawableFactory iconFactory = DrawableFactory.get(context);
                return iconFactory.newIcon((ItemInfoWithIcon) itemInfo);
            }
        }
        return null;
    }
}
