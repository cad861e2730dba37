/* Stand-in for Play services' client builder adapter input (obfuscated in play-services-base). */
package com.android.launcher3;

/** What a {@link ClientBuilderAdapter} takes. */
public class Input {
}
