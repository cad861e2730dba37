/*
 * Collects device-specific constants: two manufacturer checks against Build.MANUFACTURER, a list
 * of weather app package names and a wallpaper content URI.
 */
package com.android.launcher3;

import android.net.Uri;
import android.os.Build;

public class DeviceQuirks {
    public static boolean isHuawei() {
        // equalsIgnoreCase matches any capitalisation of the reported manufacturer.
        return Build.MANUFACTURER.equalsIgnoreCase("huawei");
    }

    public static boolean isOnePlus() {
        return Build.MANUFACTURER.equalsIgnoreCase("oneplus");
    }

    /**
     * Package names of the Huawei weather apps.
     */
    public static final String[] weatherPackages = new String[]{
            "com.huawei.android.totemweather",
            "com.huawei.android.totemweatherwidget"};

    public static final Uri oneplusWallpaperUri = Uri.parse("content://com.oneplus.wallpaper/image/wallpaper");
}
