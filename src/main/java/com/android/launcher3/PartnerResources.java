package com.android.launcher3;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Pair;

/** The resources of a system app that customises the launcher for the device's maker. */
public final class PartnerResources {
    public static final String ACTION_PARTNER_CUSTOMIZATION =
            "com.android.launcher3.action.PARTNER_CUSTOMIZATION";

    public final String packageName;
    public final Resources resources;

    private PartnerResources(String packageName, Resources resources) {
        this.packageName = packageName;
        this.resources = resources;
    }

    /** The partner's resources, or null when no system app customises the launcher. */
    public static PartnerResources load(PackageManager pm) {
        Pair<String, Resources> apk = ActionBarHelper.findSystemApk(ACTION_PARTNER_CUSTOMIZATION, pm);
        return apk == null ? null : new PartnerResources(apk.first, apk.second);
    }
}
