package com.android.launcher3;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.WindowManager;

/**
 * Stand-in for the client of the Google app's feed (the page left of the home screen), which
 * talks to the Google app over LauncherOverlay. The Google app is not on this device, so no
 * overlay service answers: apiVersion stays 0, no overlay or window gets attached, and the
 * options and theme that the launcher hands over are kept for when one would be.
 */
public final class FeedRenderer {
    /** The overlay service's version; 0 while none is connected. */
    public static int apiVersion;

    public int flags;
    public Bundle themeBundle;
    /** The launcher window's attributes while a feed window is attached, else null. */
    public WindowManager.LayoutParams view;
    public boolean loading;
    public LauncherOverlay overlay;

    public FeedRenderer(int flags) {
        this.flags = flags;
    }

    /** Hands the window, the options and the theme to the overlay. */
    public void render() {
        if (overlay == null || view == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("layout_params", view);
        bundle.putInt("client_options", flags);
        if (themeBundle != null) {
            bundle.putAll(themeBundle);
        }
        try {
            overlay.initOverlay(bundle, null);
        } catch (RemoteException ignored) {
            // The Google app went away
        }
    }

    public void onDeviceProfileChanged() {
        if (view != null && apiVersion >= 7) {
            render();
        }
    }
}
