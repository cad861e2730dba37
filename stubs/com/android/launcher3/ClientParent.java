/* Stand-in for Play services' client builder adapter owner (obfuscated in play-services-base). */
package com.android.launcher3;

/** The owner of the clients a {@link ClientBuilderAdapter} builds. */
public class ClientParent {
}
