package com.android.launcher3;

/** The Google feed's theme: following the launcher's, or always dark or light. */
public enum ThemeMode {
    AUTO,
    DARK,
    LIGHT
}
