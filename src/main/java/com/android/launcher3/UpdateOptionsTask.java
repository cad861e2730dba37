package com.android.launcher3;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

/** Binds a new widget id to the provider with its size options, then loads its view. */
public class UpdateOptionsTask implements Runnable {
    public final WidgetResizeController controller;
    public final WidgetProviderInfo item;
    public final Bundle options;

    public UpdateOptionsTask(WidgetResizeController controller, WidgetProviderInfo item, Bundle options) {
        this.controller = controller;
        this.item = item;
        this.options = options;
    }

    @Override
    public void run() {
        Launcher launcher = controller.launcher;
        controller.appWidgetId = launcher.appWidgetHost.allocateAppWidgetId();
        if (AppWidgetManager.getInstance(launcher).bindAppWidgetIdIfAllowed(controller.appWidgetId,
                item.getProfile(), item.provider, options)) {
            controller.handler.post(controller.timeoutRunnable);
        }
    }
}
