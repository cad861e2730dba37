/*
 * Background task that fills in a shortcut's icon and then returns that ShortcutInfo. A regular
 * shortcut is first updated from its deep shortcut data, and its icon comes from IconBitmapLoader
 * with shortcutInfo as the completion target. A Sesame shortcut instead has its current bitmap
 * redrawn together with the target app's icon taken from IconCache. That branch also copies the
 * app's icon color onto the shortcut. In both branches the loader is recycled before returning, so
 * it must not be used afterwards.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

public class ShortcutIconLoadTask extends LoadTask {

    public final DeepShortcutData deepShortcutInfo;
    public final ShortcutInfo shortcutInfo;
    public final ItemLoader owner;

    public ShortcutIconLoadTask(ItemLoader owner,
                         ShortcutInfo shortcutInfo,
                         DeepShortcutData deepShortcutInfo) {
        this.owner = owner;
        this.shortcutInfo = shortcutInfo;
        this.deepShortcutInfo = deepShortcutInfo;
    }

    @Override
    public Object call() {
        IconBitmapLoader mDelegate = IconBitmapLoader.getInstance(owner.loader.context);
        // The deep shortcut data is applied before the icon load, so the shortcut's fields are
        // already current when the load completes into it.
        if (!shortcutInfo.isSesameShortcut) {
            shortcutInfo.updateFromDeepShortcutInfo(deepShortcutInfo, owner.loader.context);
            mDelegate.loadIcon(deepShortcutInfo, true, null).onComplete(shortcutInfo);
        } else {
            FastBitmapDrawable drawable = new FastBitmapDrawable(shortcutInfo.iconBitmap, 0);
            IconCache iconCache = LauncherAppState.getInstance(mDelegate.mContext).iconCache;
            Bitmap bitmap = mDelegate.createIconBitmap(drawable, 0);
            String sesameShortcutComponentName = shortcutInfo.sesameShortcutComponentName;
            ComponentName targetComponent;
            // When no component name is stored, or the stored one is empty, the shortcut's own
            // target component is used.
            if (TextUtils.isEmpty(sesameShortcutComponentName)) {
                targetComponent = shortcutInfo.getTargetComponent();
            } else {
                targetComponent = ComponentName.unflattenFromString(sesameShortcutComponentName);
            }
            AppInfo icon = new AppInfo();
            icon.user = shortcutInfo.user;
            icon.componentName = targetComponent;
            icon.intent = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(targetComponent);
            // A throwaway AppInfo with a launcher intent for the target lets IconCache fill in
            // that app's icon and color.
            iconCache.fillInItem(icon, false);
            int iconColor = icon.iconColor;
            int size = mDelegate.iconSize;
            // The output is a square bitmap whose side is the loader's iconSize.
            Bitmap result = BitmapCreator.create(
                    size, size, ((canvas) ->
                            mDelegate.drawIcon(bitmap, icon, canvas)));
            shortcutInfo.iconBitmap = result;
            shortcutInfo.iconColor = iconColor;
        }
        mDelegate.recycle();
        return shortcutInfo;
    }
}
