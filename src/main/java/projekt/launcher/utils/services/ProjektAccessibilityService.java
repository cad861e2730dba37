package projekt.launcher.utils.services;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import projekt.launcher.App;

/**
 * Service that listens to no events and only registers itself
 * with the application while it is connected.
 */
public class ProjektAccessibilityService extends AccessibilityService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky so the system restarts the service after it is killed, with a null intent.
        return START_STICKY;
    }

    @Override
    public void onServiceConnected() {
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // Zero event types and an empty package list so no accessibility events are delivered.
        info.eventTypes = 0;
        info.packageNames = new String[0];
        setServiceInfo(info);
        // Published only while connected; onDestroy clears it, so readers must handle null.
        App.getInstance().accessibilityService = this;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // No need to use this
    }

    @Override
    public void onInterrupt() {
        // No need to use this
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so the application never holds a destroyed service.
        App.getInstance().accessibilityService = null;
        super.onDestroy();
    }
}
