/*
 * Enumerates three screen-lock modes: device admin, accessibility, and root.
 */
package com.android.launcher3;

public enum ScreenLockMode {
    DEVICE_ADMIN,
    ACCESSIBILITY,
    ROOT,
}
