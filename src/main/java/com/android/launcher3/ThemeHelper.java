package com.android.launcher3;

import android.content.Context;

import androidx.core.content.ContextCompat;

import projekt.launcher.R;

/** The launcher's theme, as the user chose it in the colour settings. */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    /** The theme stored in "pref_launcher_theme"; an unknown value counts as the light theme. */
    public static ThemeVariant getTheme(Context context) {
        String theme = ActionBarHelper.getLauncherPrefs(context).getString("pref_launcher_theme", "light");
        if (theme != null) {
            switch (theme) {
                case "dark":
                    return ThemeVariant.DARK;
                case "black":
                    return ThemeVariant.BLACK;
                case "transparent":
                    return ThemeVariant.TRANSPARENT;
            }
        }
        return ThemeVariant.LIGHT;
    }

    /** The bundled accent colour, used where the user has chosen none. */
    public static int getDefaultColor(Context context) {
        return ContextCompat.getColor(context, R.color.default_accent);
    }

    /** The accent colour chosen in the colour settings, else the bundled one. */
    public static int getAccentColor(Context context) {
        return ActionBarHelper.getLauncherPrefs(context)
                .getInt("pref_launcher_accent_color", getDefaultColor(context));
    }

    /** Dark titles on the light theme, light titles on the others. */
    public static int getTitleColor(Context context) {
        return ContextCompat.getColor(context,
                getTheme(context) == ThemeVariant.LIGHT ? R.color.title_light_theme : R.color.title_dark_theme);
    }
}
