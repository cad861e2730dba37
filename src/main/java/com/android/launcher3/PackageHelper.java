/*
 * Static wrappers over the system package manager binder, which is fetched once when the class
 * loads. Each call catches a RemoteException, prints its stack trace and returns null. Callers
 * must therefore treat null as a failed remote call, not only as "not found".
 */
package com.android.launcher3;

import android.app.AppGlobals;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;

import java.util.List;

public class PackageHelper {
    public static final PackageHelper instance = null;
    public static final IPackageManager packageManager = AppGlobals.getPackageManager();

    public static ActivityInfo getActivityInfo(ComponentName component, int userId) {
        try {
            // GET_META_DATA asks for the activity's metaData bundle to be filled in on the
            // returned info.
            return packageManager.getActivityInfo(component, PackageManager.GET_META_DATA, userId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static ComponentName getHomeActivities(List<ResolveInfo> mainActivities){
        try {
            return packageManager.getHomeActivities(mainActivities);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }
}
