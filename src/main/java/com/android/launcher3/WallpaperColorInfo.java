package com.android.launcher3;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** The colours extracted from the wallpaper, kept current as the wallpaper changes. */
public final class WallpaperColorInfo {
    private static WallpaperColorInfo instance;

    private final Context context;
    private final List<ColorsChangedListener> listeners = new ArrayList<>();
    public int primary = Color.WHITE;
    public int secondary = Color.WHITE;

    private WallpaperColorInfo(Context context) {
        this.context = context;
        // The wallpaper tells its colours from API 27 on; before that the fallback stays
        if (ActionBarHelper.isAtLeastOMR1) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            update(wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM));
            wallpaperManager.addOnColorsChangedListener((colors, which) -> {
                if ((which & WallpaperManager.FLAG_SYSTEM) != 0) {
                    update(colors);
                    for (ColorsChangedListener listener : new ArrayList<>(listeners)) {
                        listener.onExtractedColorsChanged(this);
                    }
                }
            }, new Handler(Looper.getMainLooper()));
        }
    }

    public static WallpaperColorInfo getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new WallpaperColorInfo(app);
        }
        return instance;
    }

    private void update(WallpaperColors colors) {
        if (colors != null) {
            primary = colors.getPrimaryColor().toArgb();
            secondary = colors.getSecondaryColor() != null ? colors.getSecondaryColor().toArgb() : primary;
        }
    }

    public void addOnChangeListener(ColorsChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnChangeListener(ColorsChangedListener listener) {
        listeners.remove(listener);
    }

    /** Told when the wallpaper's colours change. */
    public interface ColorsChangedListener {
        void onExtractedColorsChanged(WallpaperColorInfo launcherPrefs);
    }
}
