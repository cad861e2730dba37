package com.android.launcher3;

import android.appwidget.AppWidgetHostView;
import android.os.Bundle;

/** A widget being added to the home screen: its provider, its view once loaded, its options. */
public class LauncherWidgetInfo extends PendingAddItemInfo {
    public WidgetProviderInfo providerInfo;
    public AppWidgetHostView hostView;
    /** The size options kept for the widget's binding after its configure step. */
    public Bundle bindOptions;

    public AddHandler getAddHandler() {
        return new AddHandler(providerInfo);
    }

    /** How the widget is added: with its configure activity first, when it has one. */
    public static class AddHandler {
        public final WidgetProviderInfo providerInfo;

        public AddHandler(WidgetProviderInfo providerInfo) {
            this.providerInfo = providerInfo;
        }

        public boolean needsConfigure() {
            return providerInfo.configure != null;
        }
    }
}
