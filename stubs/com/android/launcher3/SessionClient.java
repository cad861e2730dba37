/* Stand-in for Play services' sign-in client (obfuscated in play-services-base). */
package com.android.launcher3;

/** A client of the sign-in service; {@link #start} signs in and reports to the connection. */
public interface SessionClient extends Api.Client {
    void start(SignInConnection connection);
}
