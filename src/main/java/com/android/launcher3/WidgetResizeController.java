/*
 * Manages one launcher widget view from readiness to teardown. onWidgetReady builds the min and
 * max size options for non-custom widgets. If no configuration is needed, it creates an options
 * task and a view-creation task, and posts only the options task to a Handler bound to the
 * constructing thread's looper. Widgets that need configuration instead keep the options on their
 * holder. releaseWidget unregisters from the launcher's widget controller, cancels both tasks,
 * deletes any allocated widget ids and detaches the host view.
 */
package com.android.launcher3;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

public class WidgetResizeController implements WidgetController.Listener {

    public final LauncherWidgetInfo holder;
    public final View view;
    public Handler handler;
    public Runnable timeoutRunnable = null;
    public Runnable applyOptionsRunnable = null;
    public Launcher launcher;
    public int appWidgetId = -1;

    public WidgetResizeController(final Launcher launcher, final View view) {
        this.launcher = launcher;
        this.handler = new Handler();
        this.view = view;
        // The view's tag must be a LauncherWidgetInfo, or this cast throws ClassCastException.
        this.holder = (LauncherWidgetInfo) view.getTag();
    }


    public static Bundle buildWidgetOptions(Context context, LauncherWidgetInfo holder) {

        Rect rect = new Rect();
        AppWidgetResizeFrame.getWidgetSizeRanges(context, holder.spanX, holder.spanY, rect);

        // Provide the widget size to the widget (minus any required padding)
        final Rect padding = AppWidgetHostView.getDefaultPaddingForWidget(context, holder.componentName, null);

        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Padding is in pixels, and dividing by density converts it to dp to match the size range;
        // for example, 16 px of horizontal padding at density 2 subtracts 8 from both the min and
        // max width.
        rect.left -= (int) ((padding.left + padding.right) / displayMetrics.density);
        rect.top -= (int) ((padding.top + padding.bottom) / displayMetrics.density);
        rect.right -= (int) ((padding.left + padding.right) / displayMetrics.density);
        rect.bottom -= (int) ((padding.top + padding.bottom) / displayMetrics.density);

        final Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, rect.left);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, rect.top);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, rect.right);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, rect.bottom);
        return options;
    }

    @Override
    public void releaseWidget() {
        // Unregistering first stops later readiness callbacks from scheduling new tasks.
        launcher.widgetController.listeners.remove(this);

        handler.removeCallbacks(applyOptionsRunnable);
        handler.removeCallbacks(timeoutRunnable);

        // -1 means no id is allocated; resetting the field prevents a second deletion on a repeat
        // call.
        if (-1 != appWidgetId) {
            launcher.appWidgetHost.deleteAppWidgetId(appWidgetId);
            appWidgetId = -1;
        }

        // Clearing hostView makes a second release skip this removal and id deletion.
        if (holder.hostView != null) {
            launcher.widgetContainer.removeView(holder.hostView);
            launcher.appWidgetHost.deleteAppWidgetId(holder.hostView.getAppWidgetId());
            holder.hostView = null;
        }
    }

    @Override
    public void onWidgetReady(final WidgetEvent.AbstractBuilder drawable, final GestureSettings forListener) {

        final WidgetProviderInfo item = holder.providerInfo;

        // Custom widgets get no options at all.
        if (!item.isCustomWidget()) {
            final Bundle widgetOptions = buildWidgetOptions(launcher, holder);


            if (!holder.getAddHandler().needsConfigure()) {

                applyOptionsRunnable = new UpdateOptionsTask(this, item, widgetOptions);
                timeoutRunnable = new CreateWidgetViewTask(this, item);
                // Only the options task is posted here; timeoutRunnable is stored so releaseWidget
                // can cancel it.
                handler.post(applyOptionsRunnable);
            } else {
                // Widgets that need configuration only keep the options for later binding
                holder.bindOptions = widgetOptions;
            }
        }

    }

}
