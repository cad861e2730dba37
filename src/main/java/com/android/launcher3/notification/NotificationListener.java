package com.android.launcher3.notification;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.NotificationController;

import java.util.Arrays;

/**
 * The launcher's notification listener: the component the system's notification access settings
 * list, which the icon badges need access for. It hands the notifications posted and removed to
 * the running launcher (its NotificationController), and all of them when it connects.
 */
public class NotificationListener extends NotificationListenerService {
    private static NotificationListener instance;
    private static boolean connected;
    /** The notification the launcher dismissed last, when the user opened it from the launcher. */
    public String lastDismissedKey;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
            connected = false;
        }
    }

    /** The listener while the system has it connected, else null. */
    public static NotificationListener getInstanceIfConnected() {
        return connected ? instance : null;
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        connected = true;
        NotificationController controller = getController();
        if (controller != null) {
            bindActiveNotifications(controller);
        }
    }

    /** Hands all the notifications shown now to the launcher. */
    public void bindActiveNotifications(NotificationController controller) {
        StatusBarNotification[] active = getActiveNotifications();
        controller.setNotifications(active == null ? null : Arrays.asList(active));
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        connected = false;
        NotificationController controller = getController();
        if (controller != null) {
            controller.setNotifications(null);
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        NotificationController controller = getController();
        if (controller != null && sbn != null) {
            controller.onNotificationPosted(sbn);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        NotificationController controller = getController();
        if (controller != null && sbn != null) {
            controller.onNotificationRemoved(sbn);
        }
    }

    /** The running launcher's notifications, or null while no launcher runs. */
    private static NotificationController getController() {
        LauncherAppState state = LauncherAppState.getInstanceNoCreate();
        Launcher launcher = state == null ? null : state.launcher;
        return launcher == null ? null : launcher.notificationController;
    }
}
