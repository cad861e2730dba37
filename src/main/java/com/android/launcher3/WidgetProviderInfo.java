package com.android.launcher3;

import android.appwidget.AppWidgetProviderInfo;

/** A widget provider; the launcher's own widgets are its custom widgets. */
public class WidgetProviderInfo extends AppWidgetProviderInfo {
    public boolean isCustomWidget() {
        return provider != null && "projekt.launcher".equals(provider.getPackageName());
    }
}
