package com.android.launcher3;

import android.appwidget.AppWidgetHostView;
import android.view.View;

/** Makes the bound widget's view and keeps it, hidden, in the launcher until it is placed. */
public class CreateWidgetViewTask implements Runnable {
    public final WidgetResizeController controller;
    public final WidgetProviderInfo item;

    public CreateWidgetViewTask(WidgetResizeController controller, WidgetProviderInfo item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void run() {
        if (controller.appWidgetId == -1) {
            return;
        }
        Launcher launcher = controller.launcher;
        AppWidgetHostView hostView = launcher.appWidgetHost.createView(launcher,
                controller.appWidgetId, item);
        controller.holder.hostView = hostView;
        // The id now belongs to the view
        controller.appWidgetId = -1;
        hostView.setVisibility(View.INVISIBLE);
        launcher.widgetContainer.addView(hostView);
    }
}
