/*
 * Resolves the feed's theme and color hints into a shared Bundle and pushes them to a
 * FeedRenderer. updateTheme reads the theme preference, maps it to a dark-background flag and,
 * when asked, hands the bundle to the renderer and redraws it if a view is attached. The inner
 * ThemeListener writes blended background hints when wallpaper colors change and then calls
 * updateTheme. It also recomputes the renderer flags when the feed-enable preference changes.
 * Since the renderer holds the same Bundle instance, later writes reach it without another
 * assignment, and feedRenderer must be set before any of these callbacks fire.
 */
package com.android.launcher3;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.graphics.ColorUtils;

import projekt.launcher.App;
import projekt.launcher.ProjektLauncher;
import projekt.launcher.R;
import projekt.launcher.views.smartspace.SmartspaceView;

public class FeedThemeController {
    /**
     * One Bundle is written here and handed to the renderer, so theme keys accumulate across calls
     * rather than being rebuilt.
     */
    public final Bundle themeBundle = new Bundle();
    public final Launcher launcher;
    public final LauncherHost host;
    public final ThemeCallbacks themeListener;
    public FeedState feedState;
    public FeedRenderer feedRenderer;
    public CardData cardData;
    public boolean hasView;
    public boolean needsRefresh;
    public boolean pendingUpdate;

    public FeedThemeController(ProjektLauncher projektLauncher) {
        launcher = projektLauncher;
        host = projektLauncher;
        themeListener = new ThemeListener();
        ((Launcher) host).themeCallbacks = themeListener;
        // The lambda reads feedRenderer when the profile changes, not at construction, so the
        // field must be assigned before the first change.
        launcher.addOnDeviceProfileChangeListener(dp -> feedRenderer.onDeviceProfileChanged());
    }

    /**
     * When canUpdate is true, feedRenderer must be non-null; when false, only the bundle is
     * updated and nothing is redrawn.
     */
    public static void updateTheme(FeedThemeController controller, boolean canUpdate) {
        if (controller == null) {
            throw null;
        }
        LauncherPreferences helper = App.getContextHelper();
        String themePref = helper.prefs.getString("pref_minus_one_theme", "auto");
        ThemeMode theme = ThemeMode.AUTO;
        if (themePref != null) {
            // Each case checks equals after the hash match, so any other string ends in the
            // unsupported path, where it is logged and removed so the next read yields the
            // default.
            switch (themePref.hashCode()) {
                case 3005871:
                    if (themePref.equals("auto")) {
                        break;
                    } else {
                        PreferenceUtils.logUnsupported("Google Feed theme ", themePref, " not supported", "Preferences");
                        PreferenceUtils.removePreference(helper.prefs, "editor", "pref_minus_one_theme");
                        break;
                    }
                case 3075958:
                    if (themePref.equals("dark")) {
                        theme = ThemeMode.DARK;
                        break;
                    } else {
                        PreferenceUtils.logUnsupported("Google Feed theme ", themePref, " not supported", "Preferences");
                        PreferenceUtils.removePreference(helper.prefs, "editor", "pref_minus_one_theme");
                        break;
                    }
                case 102970646:
                    if (themePref.equals("light")) {
                        theme = ThemeMode.LIGHT;
                        break;
                    } else {
                        PreferenceUtils.logUnsupported("Google Feed theme ", themePref, " not supported", "Preferences");
                        PreferenceUtils.removePreference(helper.prefs, "editor", "pref_minus_one_theme");
                        break;
                    }
                default:
                    PreferenceUtils.logUnsupported("Google Feed theme ", themePref, " not supported", "Preferences");
                    PreferenceUtils.removePreference(helper.prefs, "editor", "pref_minus_one_theme");
                    break;
            }
        } else {
            PreferenceUtils.logUnsupported("Google Feed theme ", themePref, " not supported", "Preferences");
            PreferenceUtils.removePreference(helper.prefs, "editor", "pref_minus_one_theme");
        }
        boolean darkTheme = false;
        switch (theme) {
            case AUTO:
                // AUTO defers to a boolean attribute resolved from the launcher's current theme.
                darkTheme = ThemeAttrs.resolveBoolean(controller.launcher, R.attr.kb);
                break;
            case DARK:
                darkTheme = true;
                break;
            case LIGHT:
                darkTheme = false;
                break;
        }
        controller.themeBundle.putBoolean("is_background_dark", darkTheme);
        if (canUpdate) {
            FeedRenderer renderer = controller.feedRenderer;
            renderer.themeBundle = controller.themeBundle;
            // Rendering is skipped without an attached view or below API version 7; the bundle is
            // still assigned, so a later render picks it up.
            if (renderer.view != null && FeedRenderer.apiVersion >= 7) {
                renderer.render();
            }
        }
    }

    public class ThemeListener implements ThemeCallbacks,
            SharedPreferences.OnSharedPreferenceChangeListener, WallpaperColorInfo.ColorsChangedListener {

        public final FeedThemeController.ThemeListener.ColorRefresher colorRefresher = new FeedThemeController.ThemeListener.ColorRefresher();
        public SmartspaceView smartspaceView;

        /**
         * Lazily creates the card data once and stores it on the outer controller, so every caller
         * shares one instance.
         */
        public final CardData getCardData() {
            if (cardData == null)
                cardData = new CardData(launcher, themeListener);
            return cardData;
        }

        @Override
        public void onExtractedColorsChanged(WallpaperColorInfo launcherPrefs) {
            // Example: if this integer were 128, the wallpaper color would become half-transparent
            // and the resolved theme color is composited over it; setAlphaComponent expects 0 to
            // 255.
            int alpha = launcher.getResources().getInteger(R.integer.a1);
            themeBundle.putInt("background_color_hint", ColorUtils.compositeColors(ThemeAttrs.resolveColor(launcher, R.attr.ag), ColorUtils.setAlphaComponent(launcherPrefs.primary, alpha)));
            themeBundle.putInt("background_secondary_color_hint", ColorUtils.compositeColors(ThemeAttrs.resolveColor(launcher, R.attr.ag), ColorUtils.setAlphaComponent(launcherPrefs.secondary, alpha)));
            // Passing true makes the new hints reach the renderer immediately.
            updateTheme(FeedThemeController.this, true);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("pref_enable_minus_one".equals(key)) {
                FeedRenderer renderer = feedRenderer;
                // Bit 0 reflects whether the feed is enabled; the other bits are always set.
                int flags = (App.getContextHelper().isMinusOneEnabled() ? 1 : 0) | 2 | 4 | 8;
                // Enabled gives 15 and disabled gives 14; an unchanged value skips the redraw.
                if (flags != renderer.flags) {
                    renderer.flags = flags;
                    if (renderer.view != null) {
                        renderer.render();
                    }
                }
            }
        }

        /**
         * Reschedules itself on its Handler while the feed is unready; the Handler binds to the
         * creating thread's Looper.
         */
        public class ColorRefresher implements Runnable {
            public final Handler handler;
            /**
             * Counts render attempts across runs; it grows only when the other checks pass, since
             * && short-circuits.
             */
            public int retryCount;

            public ColorRefresher() {
                handler = new Handler();
            }

            @Override
            public void run() {
                // Nothing is posted when the feed is disabled, so the retry loop stops.
                if (App.getContextHelper().isMinusOneEnabled()) {
                    // Retries rendering up to 10 times, every 500 ms, until the feed state is ready.
                    if (!(feedRenderer.loading || feedRenderer.view == null || feedState.ready) && retryCount++ < 10) {
                        feedRenderer.render();
                        handler.postDelayed(this, 500);
                    }
                }
            }
        }
    }
}
