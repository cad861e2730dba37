package com.android.launcher3;

import android.content.ComponentName;
import android.os.UserHandle;

/** An app found by the search: its launcher activity in one user's profile. */
public class AppSearchResult {
    public final ComponentName component;
    public final UserHandle user;

    public AppSearchResult(ComponentName component, UserHandle user) {
        this.component = component;
        this.user = user;
    }
}
