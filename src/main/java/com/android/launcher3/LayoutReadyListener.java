package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewTreeObserver;

import projekt.launcher.activities.backupreset.BackupActivity;
import projekt.launcher.views.OffsetImageView;

/** Takes the backup's home screen snapshot once the launcher's root has been laid out. */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BackupActivity activity;
    public final LauncherRootView root;
    public final Launcher launcher;
    public final OffsetImageView wallpaper;

    public LayoutReadyListener(BackupActivity activity, LauncherRootView root, Launcher launcher,
            OffsetImageView wallpaper) {
        this.activity = activity;
        this.root = root;
        this.launcher = launcher;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onGlobalLayout() {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        launcher.isSkipRendering = true;
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        activity.setScreenshot(screenshot);
        activity.getBinding().preview.setImageBitmap(screenshot);
        launcher.isSkipRendering = false;
        wallpaper.setImageResource(android.R.color.transparent);
    }
}
