/*
 * Weather callback that shows loaded weather in a SmartspaceView. On load it switches to the
 * launcher's UI thread, then fills one of two slots. With no upcoming event it uses the secondary
 * slot: weatherSeparator, secondaryWeatherContainer, detailView and leadingIcon. Otherwise it uses
 * the event-side slot: dividerView, weatherContainer, subtitleView and trailingIcon. Every view is
 * null-checked, so a missing view is just skipped.
 */
package com.android.launcher3;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import projekt.launcher.views.smartspace.SmartspaceView;

public final class SmartspaceWeatherUpdater implements
    WeatherProvider.WeatherCallback {

    public final SmartspaceView view;

    public SmartspaceWeatherUpdater(SmartspaceView smartspaceView) {
        this.view = smartspaceView;
    }

    /**
     * Nothing needs doing when loading ends; all work happens in onWeatherLoaded.
     */
    @Override
    public void onFinished() {
    }

    @Override
    public void onWeatherLoaded(String tempString, Drawable weatherIcon) {
        // Kotlin checks throw at once on a null temperature or icon, before any UI work.
        Intrinsics.checkNotNullParameter(tempString, "tempString");
        Intrinsics.checkNotNullParameter(weatherIcon, "weatherIcon");
        LauncherAppState appState =
            LauncherAppState.getInstanceNoCreate();
        // checkNotNullExpressionValue throws a NullPointerException if no LauncherAppState exists
        // yet, so this callback expects the app state to be created already.
        Intrinsics
            .checkNotNullExpressionValue(appState,
                "LauncherAppState.getInstanceNoCreate()");
        Activity activity = appState.launcher;
        // Without a launcher activity there is no UI thread to post to, and the update is dropped.
        if (activity != null) {
            // Views may only be changed on the main thread; runOnUiThread runs the block at once
            // if already there, otherwise it posts it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    SmartspaceView smartspaceView = view;

                    // The flag is read when the block runs, not when the weather arrived. For
                    // example, hasUpcomingEvent false puts the temperature in detailView and the
                    // icon in leadingIcon.
                    if (!smartspaceView.hasUpcomingEvent) {
                        View separator = smartspaceView.weatherSeparator;
                        if (separator != null) {
                            separator.setVisibility(View.VISIBLE);
                        }
                        ViewGroup container =
                            SmartspaceWeatherUpdater.this.view.secondaryWeatherContainer;
                        if (container != null) {
                            container.setVisibility(View.VISIBLE);
                        }
                        SmartspaceView smartspace = SmartspaceWeatherUpdater.this.view;
                        ViewGroup viewGroup = smartspace.secondaryWeatherContainer;
                        if (viewGroup != null) {
                            // Tapping the weather area goes to the view's own tapHandler.
                            viewGroup.setOnClickListener(smartspace.tapHandler);
                        }
                        TextView textView = SmartspaceWeatherUpdater.this.view.detailView;
                        if (textView != null) {
                            textView.setText(tempString);
                        }
                        ImageView imageView =
                            SmartspaceWeatherUpdater.this.view.leadingIcon;
                        // Returning here only skips the icon; nothing else follows in the block.
                        if (imageView == null) {
                            return;
                        }
                        imageView.setImageDrawable(weatherIcon);
                    } else {

                        // With an event shown, weather moves to the event-side slot.
                        View separator = smartspaceView.dividerView;
                        if (separator != null) {
                            separator.setVisibility(View.VISIBLE);
                        }
                        ViewGroup container = SmartspaceWeatherUpdater.this.view.weatherContainer;
                        if (container != null) {
                            container.setVisibility(View.VISIBLE);
                        }
                        SmartspaceView smartspace = SmartspaceWeatherUpdater.this.view;
                        ViewGroup viewGroup = smartspace.weatherContainer;
                        if (viewGroup != null) {
                            viewGroup.setOnClickListener(smartspace.tapHandler);
                        }
                        TextView textView = SmartspaceWeatherUpdater.this.view.subtitleView;
                        if (textView != null) {
                            textView.setText(tempString);
                        }
                        ImageView imageView =
                            SmartspaceWeatherUpdater.this.view.trailingIcon;
                        if (imageView == null) {
                            return;
                        }
                        imageView.setImageDrawable(weatherIcon);
                    }


                }
            });
        }
    }

}
