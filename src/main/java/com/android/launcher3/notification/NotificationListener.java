package com.android.launcher3.notification;

import android.service.notification.NotificationListenerService;

/**
 * The launcher's notification listener: the component the system's notification access settings
 * list, which the icon badges need access for.
 */
public class NotificationListener extends NotificationListenerService {
}
