/*
 * Groups pending install sessions by installer. The constructor files each session map key under
 * the installer package name of that session, and the static helper pulls a package name from a
 * launcher item so that it can be matched against these keys.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.pm.PackageInstaller;

import java.util.HashMap;
import java.util.Map;

public class PackageInstallerMap {

    public final MultiValueMap<String, String> packagesByInstaller;

    public PackageInstallerMap(HashMap<String, PackageInstaller.SessionInfo> sessionsMap) {
        MultiValueMap<String, String> packagesByInstaller = new MultiValueMap<>();
        for (Map.Entry<String, PackageInstaller.SessionInfo> active : sessionsMap.entrySet()) {
            packagesByInstaller.put(active.getValue().getInstallerPackageName(), active.getKey());
        }
        this.packagesByInstaller = packagesByInstaller;
    }

    /**
     * AppInfo items are read through their componentName field, while other items use
     * getTargetComponent; either way, an item without a component yields null.
     */
    public static String resolvePackageName(ItemInfo info) {
        String packageName;
        if (info instanceof AppInfo)  {
            ComponentName cn = ((AppInfo) info).componentName;
            packageName = cn != null ? cn.getPackageName() : null;
        } else {
            packageName = info.getTargetComponent() != null ?
                    info.getTargetComponent().getPackageName() : null;
        }
        return packageName;
    }
}
