/* Stand-in for Crashlytics' handler registration failure (not served). */
package com.android.launcher3;

/** Why a handler registration failed. */
public final class RegistrationFailure {
}
