/*
 * Holds the settings authority string and two mutable global feature flags, both true by default.
 */
package com.android.launcher3;

public final class LauncherSettings {
    public static final String AUTHORITY = "projekt.launcher.settings".intern();
    public static boolean featureEnabled = true;
    public static boolean featureVisible = true;
}
