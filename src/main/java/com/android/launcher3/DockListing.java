package com.android.launcher3;

/** The dock add-on's store listing. */
public final class DockListing {
    public static final String PACKAGE_NAME = "projekt.hyperion.dock";

    private DockListing() {
    }
}
