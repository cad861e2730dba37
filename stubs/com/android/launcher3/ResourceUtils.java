/* Stand-in for Crashlytics' CommonUtils resource lookup (not served). */
package com.android.launcher3;

import android.content.Context;

/** Finds a resource of the app by name and type. */
public final class ResourceUtils {
    /** The resource's id, or 0 when the app has none by that name. */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
