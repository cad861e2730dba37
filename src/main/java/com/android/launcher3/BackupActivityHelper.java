package com.android.launcher3;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Gives the launcher's screens the system bars of the launcher's theme. */
public final class BackupActivityHelper {
    public final Activity activity;

    public BackupActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /** Colours the status bar like the theme's background; dark icons on the light theme. */
    public void configureStatusBar() {
        Window window = activity.getWindow();
        ThemeVariant theme = ThemeHelper.getTheme(activity);
        int color;
        switch (theme) {
            case DARK:
                color = 0xFF303030;
                break;
            case BLACK:
                color = Color.BLACK;
                break;
            case TRANSPARENT:
                color = Color.TRANSPARENT;
                break;
            default:
                color = Color.WHITE;
                break;
        }
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (theme == ThemeVariant.LIGHT) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Lays the content out below the status bar and above the navigation bar. */
    public void configureInsets() {
        activity.getWindow().getDecorView().setFitsSystemWindows(true);
    }
}
