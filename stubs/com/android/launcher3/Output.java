/* Stand-in for Play services' client builder adapter output (obfuscated in play-services-base). */
package com.android.launcher3;

/** What a {@link ClientBuilderAdapter} gives. */
public class Output {
}
