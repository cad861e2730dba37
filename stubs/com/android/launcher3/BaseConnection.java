/* Stand-in for Play services' sign-in callbacks binder (obfuscated in play-services-base). */
package com.android.launcher3;

/** The receiving side of a sign-in session, which the session client reports to. */
public abstract class BaseConnection {
}
