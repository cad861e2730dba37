package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.os.Process;
import android.os.UserHandle;

import java.util.Objects;

/** An app's component together with the user it runs as (the context's user). */
public final class ComponentKey {
    public final ComponentName componentName;
    public final UserHandle user;

    public ComponentKey(Context context, ComponentName componentName) {
        this.componentName = componentName;
        this.user = Process.myUserHandle();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ComponentKey && Objects.equals(componentName, ((ComponentKey) o).componentName)
                && user.equals(((ComponentKey) o).user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(componentName, user);
    }
}
