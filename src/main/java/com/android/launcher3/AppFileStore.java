package com.android.launcher3;

import java.io.File;

/** The directory the launcher keeps its own files in (its logs and dumps). */
public final class AppFileStore {
    private static File directory;

    private AppFileStore() {
    }

    public static void setDirectory(File dir) {
        directory = dir;
    }
}
