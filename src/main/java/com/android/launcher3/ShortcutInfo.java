package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

/**
 * An app or shortcut icon on the home screen, in the dock or in a folder. componentName is the
 * flattened component that survives the JSON round trip of drawer folders; the intent is rebuilt
 * from it after loading.
 */
public class ShortcutInfo extends ItemInfoWithIcon {
    public String componentName;
    /** A custom icon: the pack's drawable name (or an app's package) and the pack ("Default" for apps). */
    public String iconName;
    public String iconPackPackageName;
    /** Whether the item sits in a drawer folder or tab. */
    public boolean isDrawerFolder;
    public transient Intent intent;
    /** The app's own label and icon, which a custom title or icon replaces. */
    public transient CharSequence originalTitle;
    public transient Bitmap originalIcon;
    /** A shortcut the Sesame app made: its icon is drawn over its app's (the component named). */
    public boolean isSesameShortcut;
    public String sesameShortcutComponentName;

    public ShortcutInfo() {
    }

    public ShortcutInfo(AppInfo app) {
        title = app.title;
        intent = new Intent(app.intent);
        componentName = app.componentName.flattenToString();
        user = app.user;
        iconBitmap = app.iconBitmap;
        originalTitle = app.title;
        originalIcon = app.iconBitmap;
        suspended = app.suspended;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public ComponentName getTargetComponent() {
        if (intent != null && intent.getComponent() != null) {
            return intent.getComponent();
        }
        return componentName == null ? null : ComponentName.unflattenFromString(componentName);
    }

    /** Takes the title and the intent of the app's shortcut. */
    public void updateFromDeepShortcutInfo(DeepShortcutData data, Context context) {
        android.content.pm.ShortcutInfo shortcut = data.shortcut;
        title = shortcut.getShortLabel();
        intent = new Intent(Intent.ACTION_MAIN).addCategory("com.android.launcher3.DEEP_SHORTCUT")
                .setComponent(shortcut.getActivity()).setPackage(shortcut.getPackage())
                .putExtra("shortcut_id", shortcut.getId());
        user = shortcut.getUserHandle();
        suspended = !shortcut.isEnabled();
    }

    /** Gives the item a custom icon; null puts the app's own icon back. */
    public void setIcon(Context context, Bitmap icon) {
        iconBitmap = icon != null ? icon : originalIcon;
    }

    /** Remembers where the custom icon comes from; nulls mean it comes from nowhere in particular. */
    public void setCustomIcon(String iconName, String iconPackPackageName) {
        this.iconName = iconName;
        this.iconPackPackageName = iconPackPackageName;
    }

    /** Takes the app's current label and icon where the user gave the item none of their own. */
    public void updateFromApp(AppInfo app) {
        if (TextUtils.isEmpty(title) || TextUtils.equals(title, originalTitle)) {
            title = app.title;
        }
        if (iconBitmap == originalIcon) {
            iconBitmap = app.iconBitmap;
        }
        originalTitle = app.title;
        originalIcon = app.iconBitmap;
        suspended = app.suspended;
    }
}
