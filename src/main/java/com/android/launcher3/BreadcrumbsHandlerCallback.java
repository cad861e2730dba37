/*
 * Logs a warning when a breadcrumbs event handler cannot be registered, and does nothing else.
 */
package com.android.launcher3;

public class BreadcrumbsHandlerCallback implements HandlerRegistrationCallback {
    @Override
    public void onRegistrationFailed(RegistrationFailure registrationFailure) {
        AppLogger.LOG.warn("Could not register handler for breadcrumbs events.");
    }
}
