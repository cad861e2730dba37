/* Stand-in for Play services' sign-in connection listener (obfuscated in play-services-base). */
package com.android.launcher3;

/** Waits for the outcome of a sign-in connection. */
public interface ConnectionListener {
}
