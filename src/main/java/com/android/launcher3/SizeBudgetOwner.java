package com.android.launcher3;

import android.os.UserHandle;

import java.util.Objects;

/** An app's package for one user: the notifications, and the dot, of one app. */
public class SizeBudgetOwner {
    public final String packageName;
    public final UserHandle user;

    public SizeBudgetOwner(String packageName, UserHandle user) {
        this.packageName = packageName;
        this.user = user;
    }

    /** The package and user of the app the item starts, or null for an item that starts none. */
    public static SizeBudgetOwner fromItemInfo(ItemInfo info) {
        return info.getTargetComponent() == null ? null
                : new SizeBudgetOwner(info.getTargetComponent().getPackageName(), info.user);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SizeBudgetOwner && ((SizeBudgetOwner) o).packageName.equals(packageName)
                && Objects.equals(((SizeBudgetOwner) o).user, user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, user);
    }
}
