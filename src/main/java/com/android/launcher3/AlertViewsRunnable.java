/*
 * Runnable that updates scroll indicators later: when run, it passes the controller's scrollView
 * and the captured panel and button views to AlertController.manageScrollIndicators.
 */
package com.android.launcher3;

import android.view.View;

public class AlertViewsRunnable implements Runnable {
    public final View buttonView;
    public final AlertController controller;
    public final View panelView;

    public AlertViewsRunnable(AlertController controller, View panelView, View buttonView) {
        this.controller = controller;
        this.panelView = panelView;
        this.buttonView = buttonView;
    }

    @Override
    public void run() {
        AlertController.manageScrollIndicators(controller.scrollView, this.panelView, this.buttonView);
    }
}
