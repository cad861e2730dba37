package com.android.launcher3;

import android.content.ComponentName;

import java.util.Arrays;
import java.util.List;

/** The home screens whose layout the launcher can import. */
public final class ImportableLaunchers {
    private ImportableLaunchers() {
    }

    public static final List<ComponentName> ALL = Arrays.asList(
            new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher"),
            new ComponentName("com.google.android.apps.nexuslauncher",
                    "com.google.android.apps.nexuslauncher.NexusLauncherActivity"),
            new ComponentName("com.google.android.launcher", "com.google.android.launcher.GEL"));
}
