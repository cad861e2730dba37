/*
 * Wraps the app's private SharedPreferences file with typed getters and a few setters for launcher
 * appearance and behaviour. Most getters read one key with a fixed default. Many are gated by a
 * master toggle and return a neutral value (1.0f scale, -1 color, or a fixed boolean) while that
 * toggle is off. Stored integer percentages become float scales, and enumerated string values are
 * mapped to enums; an unrecognised stored value is removed and replaced by a default. Some getters
 * fall back to system resources, the current theme, the network country or the device profile held
 * by LauncherAppState, which must already exist when those are called.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import projekt.launcher.R;

public final class LauncherPreferences {
    /**
     * Kept for resource, system-service and theme lookups; the preferences themselves go through
     * prefs.
     */
    public final Context context;
    /**
     * Opened once in the constructor from the same file name that getPreferences uses, so
     * instances and static callers share one store.
     */
    public final SharedPreferences prefs;

    public LauncherPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        Intrinsics.checkNotNullParameter(context, "context");
        // MODE_PRIVATE limits the file to this app; every read and write in the class goes through
        // this one file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("projekt.launcher_preferences", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026RENCES_KEY, MODE_PRIVATE)");
        this.prefs = sharedPreferences;
    }

    /**
     * getInstanceNoCreate does not build the app state. If it has not been created yet, the null
     * check throws a NullPointerException, so this must only run after LauncherAppState is
     * initialised.
     */
    public final InvariantDeviceProfile getInvariantDeviceProfile() {
        LauncherAppState appState = LauncherAppState.getInstanceNoCreate();
        Intrinsics.checkNotNullExpressionValue(appState, "LauncherAppState.getInstanceNoCreate()");
        InvariantDeviceProfile profile = appState.invariantDeviceProfile;
        Intrinsics.checkNotNullExpressionValue(profile, "LauncherAppState.getInst\u2026().invariantDeviceProfile");
        return profile;
    }

    public final boolean isDrawIconBackShape() {
        return this.prefs.getBoolean("pref_draw_icon_back_shape", false);
    }

    public final int getDrawIconShapeColor() {
        // -1 is both the stored default and what a caller gets when no color was ever saved.
        return this.prefs.getInt("pref_draw_icon_shape_color_mode_color", -1);
    }

    public final boolean showWorkspaceSearchBar() {
        return this.prefs.getBoolean("pref_show_workspace_search_bar", false);
    }

    public final boolean isMinusOneEnabled() {
        return this.prefs.getBoolean("pref_enable_minus_one", true);
    }

    public final boolean showPredictions() {
        return this.prefs.getBoolean("pref_show_predictions", false);
    }

    public final boolean showSmartspaceEvents() {
        return this.prefs.getBoolean("pref_smartspace_show_events", false);
    }

    public final boolean isSmartspaceInDock() {
        return this.prefs.getBoolean("pref_show_smartspace_in_dock", false);
    }

    public final String getWeatherLocation() {
        return this.prefs.getString("pref_weather_owm_location", null);
    }

    public final String getIconMask() {
        // Asks the framework package "android" for its own config_icon_mask string. getIdentifier
        // returns 0 when no such resource exists, which triggers the app's bundled fallback below.
        int identifier = this.context.getResources().getIdentifier("config_icon_mask", "string", "android");
        if (identifier == 0) {
            identifier = R.string.t1;
        }
        String string = this.context.getString(identifier);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(resId)");
        return string;
    }

    /**
     * An override shape, once validated by getOverrideIconShape, wins. An empty override (the
     * default, or one just cleared as invalid) falls through to the system or bundled mask.
     */
    public final String getEffectiveIconMask() {
        String s = getOverrideIconShape();
        return s.length() == 0 ? getIconMask() : s;
    }

    public final boolean isSesameSearchEnabled() {
        return this.prefs.getBoolean("pref_enable_sesame_search", false);
    }

    public final boolean isSesameLongpressEnabled() {
        return this.prefs.getBoolean("pref_enable_sesame_longpress", false);
    }

    public final boolean isSesameWorkspaceSearchEnabled() {
        return this.prefs.getBoolean("pref_enable_sesame_workspace_search", false);
    }

    public final String getSwipeUpAction() {
        // Because a non-null default is supplied, the null check only throws if a null string was
        // somehow stored under this key.
        String string = this.prefs.getString("pref_swipe_up_action", "all_apps");
        Intrinsics.checkNotNull(string);
        return string;
    }

    public final boolean isDockEnabled() {
        return this.prefs.getBoolean("pages_enable_dock", true);
    }

    public final boolean isTwoRowDock() {
        return this.prefs.getBoolean("pages_two_row_dock", false);
    }

    public final float getIconSize() {
        // The scale is read only while the custom icon text color flag is on. Otherwise it is
        // pinned to 1.0f whatever is stored.
        if (isIconTextColorEnabled()) {
            // Stored as an integer percentage: for example 85 becomes 0.85f, and the default 100
            // becomes 1.0f.
            return this.prefs.getInt("pref_custom_icon_size", 100) / 100.0f;
        }
        return 1.0f;
    }

    public final float getIconTextScale() {
        if (isIconTextColorEnabled()) {
            return this.prefs.getInt("pref_custom_icon_text_scale", 100) / 100.0f;
        }
        return 1.0f;
    }

    public final boolean isIconTextColorEnabled() {
        return this.prefs.getBoolean("pref_enable_custom_icon_text_color", false);
    }

    public final boolean isWorkspaceIconTextEnabled() {
        // When the workspace text flag is off the label is always shown; the stored value only
        // matters while that flag is on.
        if (isWorkspaceIconTextColorEnabled()) {
            return this.prefs.getBoolean("pref_enable_workspace_icon_text", true);
        }
        return true;
    }

    public final void setDrawerTabs(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // commit writes to disk synchronously and blocks the calling thread; its boolean result is
        // ignored here.
        SharedPreferences.Editor editor = this.prefs.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putString("drawer_tabs", value);
        editor.commit();
    }

    public final void setDrawerFolders(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = this.prefs.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putString("drawer_folders", value);
        editor.commit();
    }

    public final boolean isAppDrawerLabelEnabled() {
        // Gated by the same custom icon text color flag as getIconSize and getIconTextScale.
        if (isIconTextColorEnabled()) {
            return this.prefs.getBoolean("pref_enable_app_drawer_label_label", true);
        }
        return true;
    }

    public final boolean isFolderIconMultipleLines() {
        // Multi-line folder labels need the folder tweaks master flag; without it the answer is
        // false regardless of the stored value.
        if (isFolderTweaksEnabled()) {
            return this.prefs.getBoolean("pref_enable_icon_multiple_lines_folder", false);
        }
        return false;
    }

    public final boolean isFolderTweaksEnabled() {
        return this.prefs.getBoolean("pref_enable_custom_folder_tweaks", false);
    }

    public final float getFolderIconSize() {
        // Same percent-to-scale rule as the other size getters: for example 120 becomes 1.2f, and
        // 1.0f is returned when folder tweaks are off.
        if (isFolderTweaksEnabled()) {
            return this.prefs.getInt("pref_custom_folder_icon_size", 100) / 100.0f;
        }
        return 1.0f;
    }

    public final float getFolderIconTextScale() {
        if (isFolderTweaksEnabled()) {
            return this.prefs.getInt("pref_custom_folder_icon_text_scale", 100) / 100.0f;
        }
        return 1.0f;
    }

    public final float getWorkspaceIconSize() {
        if (isWorkspaceIconTextColorEnabled()) {
            return this.prefs.getInt("pref_custom_workspace_icon_size", 100) / 100.0f;
        }
        return 1.0f;
    }

    public final float getDockIconSize() {
        // Both dock scales are gated by the dock icon text color flag, not by
        // isCustomDockIconTextColorEnabled.
        if (isDockIconTextColorEnabled()) {
            return this.prefs.getInt("pref_custom_dock_icon_size", 100) / 100.0f;
        }
        return 1.0f;
    }

    public final float getDockIconTextScale() {
        if (isDockIconTextColorEnabled()) {
            return this.prefs.getInt("pref_custom_dock_icon_text_scale", 100) / 100.0f;
        }
        return 1.0f;
    }

    public final ImmersiveMode getImmersiveMode() {
        // Maps each stored option name to an enum constant: "show_both" to DISABLED, "hide_both"
        // to ENABLED, "nav_only" to HIDE_STATUS_BAR and "sb_only" to HIDE_NAVIGATION_BAR.
        String string = this.prefs.getString("status_navigation_bars", "show_both");
        if (string != null) {
            switch (string) {
                case "show_both":
                    return ImmersiveMode.DISABLED;
                case "nav_only":
                    return ImmersiveMode.HIDE_STATUS_BAR;
                case "hide_both":
                    return ImmersiveMode.ENABLED;
                case "sb_only":
                    return ImmersiveMode.HIDE_NAVIGATION_BAR;
            }
        }
        // Unknown value: log it, drop the stored preference and fall back to the default
        PreferenceUtils.logUnsupported("Immersive mode ", string, " not supported", "Preferences");
        // Removing the key means later reads get the "show_both" default instead of repeating this
        // log.
        PreferenceUtils.removePreference(this.prefs, "editor", "status_navigation_bars");
        return ImmersiveMode.DISABLED;
    }

    public final ScreenLockMode getScreenLockMode() {
        String string = this.prefs.getString("pref_lock_screen_mode", "screen_lock_device_admin");
        if (string != null) {
            // The hash code only narrows the candidates. Each branch still confirms with equals,
            // so a different string with a colliding hash falls through to the default instead of
            // matching.
            int hashCode = string.hashCode();
            if (hashCode != -1045832894) {
                if (hashCode != -702122585) {
                    if (hashCode == 992831469 && string.equals("screen_lock_accessibility")) {
                        return ScreenLockMode.ACCESSIBILITY;
                    }
                } else if (string.equals("screen_lock_device_admin")) {
                    return ScreenLockMode.DEVICE_ADMIN;
                }
            } else if (string.equals("screen_lock_rooted")) {
                return ScreenLockMode.ROOT;
            }
        }
        // Unknown value: log it, drop the stored preference and fall back to the default
        PreferenceUtils.logUnsupported("Screen lock mode {", string, "} not supported", "Preferences");
        PreferenceUtils.removePreference(this.prefs, "editor", "pref_lock_screen_mode");
        return ScreenLockMode.DEVICE_ADMIN;
    }

    public final String getOverrideIconShape() {
        // Reads the stored shape and keeps it only if it appears in the app's array of allowed
        // override values.
        String string = this.prefs.getString("pref_override_icon_shape", "");
        Intrinsics.checkNotNull(string);
        Intrinsics.checkNotNullExpressionValue(string, "prefs.getString(KEY_OVERRIDE_ICON_SHAPE, \"\")!!");
        String[] stringArray = this.context.getResources().getStringArray(R.array.x);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026pe_override_paths_values)");
        // An unknown value, including the empty default unless the array lists "", makes the code
        // remove the stored key.
        if (ArraysKt.indexOf(stringArray, string) == -1) {
            PreferenceUtils.removePreference(this.prefs, "editor", "pref_override_icon_shape");
        }
        // Re-reads after the possible removal, so a rejected value is not returned and the default
        // "" is returned instead.
        String string2 = this.prefs.getString("pref_override_icon_shape", "");
        Intrinsics.checkNotNull(string2);
        return string2;
    }

    public final File getFontFile() {
        // Only the path string is stored. A File is built from it without checking that the file
        // still exists.
        String string = this.prefs.getString("pref_font_path", null);
        if (string != null) {
            return new File(string);
        }
        return null;
    }

    public final void setFontName(String str) {
        SharedPreferences.Editor editor = this.prefs.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        // Written with commit, like the font path setter.
        editor.putString("pref_font_name", str);
        editor.commit();
    }

    public final void setFontFile(File file) {
        SharedPreferences.Editor editor = this.prefs.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        // Passing null clears the stored path, so getFontFile returns null again. Otherwise the
        // absolute path is saved so it does not depend on the working directory.
        if (file != null) {
            editor.putString("pref_font_path", file.getAbsolutePath());
        } else {
            editor.remove("pref_font_path");
        }
        editor.commit();
    }

    public final boolean showSearchBar() {
        return this.prefs.getBoolean("pref_show_drawer_search_bar", true);
    }

    public final boolean showOriginalGoogleSearchBar() {
        return this.prefs.getBoolean("pref_show_search_bar_original_g", false);
    }

    public final boolean showColoredGoogleSearchBar() {
        return this.prefs.getBoolean("pref_show_search_bar_colored_g", false);
    }

    public final String getTemperatureUnit() {
        String networkCountryIso;
        // The system service can be absent, and the network country can be null; both cases leave
        // the country null and end up choosing Celsius.
        TelephonyManager manager = ContextCompat.getSystemService(this.context, TelephonyManager.class);
        if (manager == null || (networkCountryIso = manager.getNetworkCountryIso()) == null) {
            networkCountryIso = null;
        } else if (networkCountryIso.length() == 0) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            String country = locale.getCountry();
            Intrinsics.checkNotNullExpressionValue(country, "Locale.getDefault().country");
            networkCountryIso = country;
        } else {
            Intrinsics.checkNotNull(networkCountryIso);
        }
        Locale locale2 = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale2, "Locale.US");
        // Exact string equality against Locale.US's country code "US" picks Fahrenheit as the
        // default. For example, an empty network country with a default locale of en_US yields
        // "use_fahrenheit". Anything else yields "use_celsius". A value the user saved still
        // overrides this default.
        String s = Intrinsics.areEqual(networkCountryIso, locale2.getCountry()) ? "use_fahrenheit" : "use_celsius";
        String string = this.prefs.getString("pref_temperature_unit", s);
        Intrinsics.checkNotNull(string);
        return string;
    }

    public final int getDockHeight() {
        // 100 is both the value used while the toggle is off and the default when the toggle is on
        // but no height was saved.
        return this.prefs.getBoolean("dock_height_toggle", false) ? this.prefs.getInt("dock_height", 100) : 100;
    }

    public final int getDockBackgroundColor() {
        // -1 is both the value returned while the toggle is off and the stored default, so a
        // caller cannot tell "off" from a saved -1.
        return this.prefs.getBoolean("pref_dock_background_color_toggle", false) ? this.prefs.getInt("pref_dock_background_color", -1) : -1;
    }

    public final int getDockIndicatorColor() {
        return this.prefs.getBoolean("pref_dock_indicator_color_toggle", false) ? this.prefs.getInt("pref_dock_indicator_color", -1) : -1;
    }

    public final boolean isCustomDrawerBackgroundEnabled() {
        return this.prefs.getBoolean("pref_enable_custom_drawer_background", false);
    }

    public final int getDrawerOpacityLevel() {
        // While custom drawer backgrounds are off this returns -1 rather than 100, so -1 signals
        // "not customised" here.
        return isCustomDrawerBackgroundEnabled() ? this.prefs.getInt("pref_drawer_opacity_level", 100) : -1;
    }

    public final int getDrawerBackgroundColor() {
        return isCustomDrawerBackgroundEnabled() ? this.prefs.getInt("pref_custom_drawer_background_color", -1) : -1;
    }

    public final int getDrawerQsbColorOrTheme() {
        int i;
        // A user color wins when its toggle is on. Otherwise the color is chosen from the current
        // theme's ordinal.
        if (this.prefs.getBoolean("pref_drawer_qsb_color_toggle", false)) {
            i = this.prefs.getInt("pref_drawer_qsb_color", -1);
        } else {
            // Only ordinals 0 to 3 have a color. A theme constant beyond those makes this throw
            // NoWhenBranchMatchedException, so a new theme needs a branch here and in
            // getWorkspaceQsbColorOrTheme.
            int ordinal = ThemeHelper.getTheme(this.context).ordinal();
            if (ordinal == 0) {
                i = ContextCompat.getColor(this.context, R.color.h3);
            } else if (ordinal == 1) {
                i = ContextCompat.getColor(this.context, R.color.h2);
            } else if (ordinal == 2) {
                i = ContextCompat.getColor(this.context, R.color.h1);
            } else if (ordinal == 3) {
                i = ContextCompat.getColor(this.context, R.color.h4);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        return i;
    }

    public final int getDrawerScrollIndicatorColor() {
        // The theme default color is computed up front as the fallback for getInt, so it is
        // fetched even when a custom color is stored.
        return this.prefs.getBoolean("pref_drawer_scroll_indicator_toggle", false) ? this.prefs.getInt("pref_drawer_scroll_indicator", ThemeHelper.getDefaultColor(this.context)) : ThemeHelper.getDefaultColor(this.context);
    }

    public final int getDrawerColumns() {
        // The device profile's column count is evaluated as the default before getInt runs, so
        // LauncherAppState must exist even when a column count is already stored.
        return this.prefs.getInt("pref_drawer_columns", getInvariantDeviceProfile().numColumns);
    }

    public final int getDrawerQsbColor() {
        int i;
        // Shares its toggle with getDrawerQsbColorOrTheme but reads a separate stored color key.
        boolean z = this.prefs.getBoolean("pref_drawer_qsb_color_toggle", false);
        if (z) {
            i = this.prefs.getInt("pref_gicon_qsb_drawer_color", -1);
        } else {
            // With the toggle off, the colored-G setting decides between the theme default color
            // and -1.
            i = showColoredGoogleSearchBar() ? ThemeHelper.getDefaultColor(this.context) : -1;
        }
        return i;
    }

    public final boolean isDockIconTextColorEnabled() {
        return this.prefs.getBoolean("pref_enable_custom_dock_icon_text_color", false);
    }

    public final int getDockIconTextColor() {
        // Gated by isCustomDockIconTextColorEnabled, a different key from the flag that gates the
        // dock sizes and labels.
        return isCustomDockIconTextColorEnabled() ? this.prefs.getInt("pref_custom_dock_icon_text_color", -1) : -1;
    }

    public final int getGradientTopGlowColor() {
        return isCustomGradientGlowEnabled() ? this.prefs.getInt("pref_enable_custom_gradient_top_glow_color", -1) : -1;
    }

    public final int getGlowOverflow() {
        // Returns -1 while the glow toggle is off, and 100 by default once it is on.
        return isCustomGradientGlowEnabled() ? this.prefs.getInt("pref_glow_overflow", 100) : -1;
    }

    public final int getGradientBottomGlowColor() {
        return isCustomGradientGlowEnabled() ? this.prefs.getInt("pref_enable_custom_gradient_bottom_glow_color", -1) : -1;
    }

    public final float getWorkspaceIconTextScale() {
        if (isWorkspaceIconTextColorEnabled()) {
            return this.prefs.getInt("pref_custom_workspace_icon_text_scale", 100) / 100.0f;
        }
        return 1.0f;
    }

    public final boolean showWorkTab() {
        return this.prefs.getBoolean("pref_show_work_tab", true);
    }

    public final boolean isWallpaperDimmerEnabled() {
        return this.prefs.getBoolean("wallpaper_dimmer_toggle", false);
    }

    public final boolean isCustomGradientGlowEnabled() {
        return this.prefs.getBoolean("pref_enable_custom_gradient_glow", false);
    }

    public final boolean isDockIconTextEnabled() {
        // Unlike the workspace variant, the stored default here is false. Once the dock flag is
        // on, dock labels are hidden until explicitly enabled; with the flag off they are shown.
        if (isDockIconTextColorEnabled()) {
            return this.prefs.getBoolean("pref_enable_dock_icon_text", false);
        }
        return true;
    }

    public final boolean isCustomDockIconTextColorEnabled() {
        return this.prefs.getBoolean("pref_custom_dock_icon_text_color_toggle", false);
    }

    public final int getCustomIconTextColor() {
        // Uses the same toggle key that isCustomTextColorEnabled reads.
        return this.prefs.getBoolean("pref_custom_icon_text_color_toggle", false) ? this.prefs.getInt("pref_custom_icon_text_color", -1) : -1;
    }

    public final int getCustomFolderIconTextColor() {
        return this.prefs.getBoolean("pref_custom_folder_icon_text_color_toggle", false) ? this.prefs.getInt("pref_custom_folder_icon_text_color", -1) : -1;
    }

    public final boolean isWorkspaceIconTextColorEnabled() {
        return this.prefs.getBoolean("pref_enable_custom_workspace_icon_text_color", false);
    }

    public final int getCustomWorkspaceIconTextColor() {
        return this.prefs.getBoolean("pref_custom_workspace_icon_text_color_toggle", false) ? this.prefs.getInt("pref_custom_workspace_icon_text_color", -1) : -1;
    }

    public final int getWorkspaceQsbColorOrTheme() {
        int i;
        if (this.prefs.getBoolean("pref_workspace_qsb_color_toggle", false)) {
            // Same scheme as getDrawerQsbColorOrTheme, using the workspace toggle and color keys
            // with the same ordinal-to-color table.
            i = this.prefs.getInt("pref_workspace_qsb_color", -1);
        } else {
            int ordinal = ThemeHelper.getTheme(this.context).ordinal();
            if (ordinal == 0) {
                i = ContextCompat.getColor(this.context, R.color.h3);
            } else if (ordinal == 1) {
                i = ContextCompat.getColor(this.context, R.color.h2);
            } else if (ordinal == 2) {
                i = ContextCompat.getColor(this.context, R.color.h1);
            } else if (ordinal == 3) {
                i = ContextCompat.getColor(this.context, R.color.h4);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        return i;
    }

    public final int getGiconQsbColor() {
        int i;
        // Shares the workspace toggle with getWorkspaceQsbColorOrTheme but reads its own color
        // key.
        boolean z = this.prefs.getBoolean("pref_workspace_qsb_color_toggle", false);
        if (z) {
            i = this.prefs.getInt("pref_gicon_qsb_color", -1);
        } else {
            i = showColoredGoogleSearchBar() ? ThemeHelper.getDefaultColor(this.context) : -1;
        }
        return i;
    }

    public final Set<String> getCalendarEventsValues() {
        // A new empty LinkedHashSet is built as the default on every call, even when a stored set
        // exists.
        Set<String> stringSet = this.prefs.getStringSet("pref_calendar_events_values", new LinkedHashSet<>());
        Intrinsics.checkNotNull(stringSet);
        return stringSet;
    }

    public final int getSmartspaceColor() {
        return this.prefs.getBoolean("pref_smartspace_color_toggle", false) ? this.prefs.getInt("pref_smartspace_color", -1) : -1;
    }

    public final int getFolderBackgroundColor() {
        // -1 means either that the toggle is off or that no color has been saved.
        return this.prefs.getBoolean("pref_folder_background_color_toggle", false) ? this.prefs.getInt("pref_folder_background_color", -1) : -1;
    }

    public final boolean showDockSearchBar() {
        return this.prefs.getBoolean("pref_show_dock_search_bar", true);
    }

    public final boolean isIconTextMultiline() {
        return this.prefs.getBoolean("pref_enable_icon_multiple_lines", false);
    }

    public final boolean isFolderIconTextEnabled() {
        // Unlike the other label switches, this one has no master flag and defaults to shown.
        return this.prefs.getBoolean("pref_enable_folder_icon_text", true);
    }

    public final boolean isCustomTextColorEnabled() {
        return this.prefs.getBoolean("pref_custom_icon_text_color_toggle", false);
    }

    public final void setOverrideIconShape(String value) {
        // apply writes asynchronously, unlike the commit-based setters above. An invalid value is
        // removed the next time getOverrideIconShape runs.
        this.prefs.edit().putString("pref_override_icon_shape", value).apply();
    }

    /** The home button's swipe-down action ("" for none). */
    public final String getHomeDownButtonAction() {
        // Because the default is non-null, this returns null only if null was stored under this
        // key.
        return this.prefs.getString("pref_home_down_action", "");
    }

    public final void setHomeDownButtonAction(String action) {
        // Written with apply, so the value is visible to readers in this process at once but
        // reaches disk later.
        this.prefs.edit().putString("pref_home_down_action", action).apply();
    }

    /** Whether the settings ask for a restart when they open next (the flag they read). */
    public final void setRestartPending(boolean pending) {
        // The key string comes from StringDecoder at each call, and the value is written with
        // apply.
        this.prefs.edit().putBoolean(StringDecoder.decode(-8278956225098L), pending).apply();
    }

    /** Whether the settings tell, when they open next, that some changes show after a reload. */
    public final void setRecreatePending(boolean pending) {
        // Same write pattern as setRestartPending, with its own decoded key.
        this.prefs.edit().putBoolean(StringDecoder.decode(-8583898903114L), pending).apply();
    }

    /**
     * Opens the same private file as the constructor, for callers that need the raw
     * SharedPreferences without building an instance.
     */
    public static final SharedPreferences getPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("projekt.launcher_preferences", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026RENCES_KEY, MODE_PRIVATE)");
        return sharedPreferences;
    }
}
