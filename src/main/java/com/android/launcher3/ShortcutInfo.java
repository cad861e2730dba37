package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;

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
    public transient Intent intent;

    public ShortcutInfo() {
    }

    public ShortcutInfo(AppInfo app) {
        title = app.title;
        intent = new Intent(app.intent);
        componentName = app.componentName.flattenToString();
        user = app.user;
        iconBitmap = app.iconBitmap;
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
}
