/* Stand-in for Crashlytics' handler registration callback (not served). */
package com.android.launcher3;

/** Told when a handler for a kind of event could not be registered. */
public interface HandlerRegistrationCallback {
    void onRegistrationFailed(RegistrationFailure registrationFailure);
}
