package com.android.launcher3;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.List;

import projekt.launcher.R;

/** The home screen activity. */
public class Launcher extends BaseLauncherActivity {
    /** This build's version code, as the manifest gives it. */
    public static final String versionNumber = "1";
    /** The Google app, which provides the page left of the home screen. */
    public static final String GOOGLE_APP_PACKAGE = "com.google.android.googlequicksearchbox";

    public LauncherAppState app;
    public LauncherModel model;
    public LauncherRootView rootView;
    public ViewGroup workspaceContent;
    /** The wallpaper's scroll position: the home screen has one page, shown at its start. */
    public float wallpaperOffsetX = 0f;
    public float wallpaperOffsetY = 0.5f;
    /** Set while a screen draws the home screen into a snapshot. */
    public boolean isSkipRendering;
    private DeviceProfile deviceProfile;
    private boolean started;

    public static Launcher getLauncher(Context context) {
        if (context instanceof Launcher) {
            return (Launcher) context;
        }
        return (Launcher) ((ContextWrapper) context).getBaseContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = LauncherAppState.getInstance(this);
        model = app.model;
        deviceProfile = app.getDeviceProfile(this);
        setContentView(R.layout.launcher);
        rootView = findViewById(R.id.i6);
        workspaceContent = findViewById(R.id.workspace_content);
        app.launcher = this;
        model.startLoader();
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }

    /** Whether the launcher is between onStart and onStop. */
    public boolean isStarted() {
        return started;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (app.launcher == this) {
            app.launcher = null;
        }
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    /** Shows the item's current icon wherever the home screen shows the item. */
    public void updateItemIcon(ItemInfo item) {
        for (int i = 0; i < workspaceContent.getChildCount(); i++) {
            android.view.View child = workspaceContent.getChildAt(i);
            if (child instanceof BubbleTextView && child.getTag() == item) {
                ((BubbleTextView) child).applyFromItemInfo((ItemInfoWithIcon) item);
            }
        }
    }

    /** Shows the apps as icons on the home screen. */
    public void bindApps(List<AppInfo> apps) {
        workspaceContent.removeAllViews();
        for (AppInfo app : apps) {
            ShortcutInfo shortcut = new ShortcutInfo(app);
            shortcut.container = -100;
            BubbleTextView icon = new BubbleTextView(this);
            icon.applyFromItemInfo(shortcut);
            icon.setOnClickListener(v -> startActivity(shortcut.intent));
            workspaceContent.addView(icon);
        }
    }
}
