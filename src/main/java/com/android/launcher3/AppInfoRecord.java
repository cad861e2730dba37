/*
 * Immutable record of one app entry: package name, title, subtitle, icon URI, an extra string, an
 * enabled flag and a width and height, all final and set once by one of two constructors.
 */
package com.android.launcher3;

public class AppInfoRecord {
    public final String packageName;
    public final String title;
    public final String subtitle;
    public final String iconUri;
    public final String extra;
    public final boolean enabled;
    public final int width;
    public final int height;

    public AppInfoRecord(String packageName, String title, String subtitle, String iconUri, String iconResource, String extra, boolean enabled, int width, int height) {
        this.packageName = packageName;
        this.title = title;
        this.subtitle = subtitle;
        this.iconUri = iconUri;
        this.extra = extra;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
    }

    /**
     * Shorter constructor for entries with no extra data or size: extra stays null and width and
     * height are 0.
     */
    public AppInfoRecord(String packageName, String title, String subtitle, String iconUri, boolean enabled) {
        this.packageName = packageName;
        this.title = title;
        this.subtitle = subtitle;
        this.iconUri = iconUri;
        this.extra = null;
        this.enabled = enabled;
        this.width = 0;
        this.height = 0;
    }
}
