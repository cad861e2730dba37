package com.android.launcher3;

import android.content.Context;

/**
 * Process-wide launcher state: the device profile, the icon cache, the model and the running
 * launcher activity, if any.
 */
public class LauncherAppState {
    private static LauncherAppState INSTANCE;

    public final Context context;
    public final InvariantDeviceProfile invariantDeviceProfile;
    public final IconCache iconCache;
    public final LauncherModel model;
    public final LauncherProvider launcherProvider;
    public final WidgetCache widgetCache;
    private IconManager iconManager;
    /** The launcher activity while it exists; set by Launcher.onCreate, cleared in onDestroy. */
    public Launcher launcher;

    private LauncherAppState(Context context) {
        this.context = context;
        invariantDeviceProfile = new InvariantDeviceProfile(context);
        iconCache = new IconCache(context, invariantDeviceProfile);
        model = new LauncherModel(this);
        launcherProvider = new LauncherProvider(context);
        widgetCache = new WidgetCache(context);
    }

    public static LauncherAppState getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LauncherAppState(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /** The state if it exists already, else null. */
    public static LauncherAppState getInstanceNoCreate() {
        return INSTANCE;
    }

    public IconManager getIconManager() {
        if (iconManager == null) {
            iconManager = new IconManager(context);
        }
        return iconManager;
    }

    public DeviceProfile getDeviceProfile(Context context) {
        return invariantDeviceProfile.getProfile(context);
    }
}
