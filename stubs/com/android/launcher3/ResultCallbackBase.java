/* Stand-in for a Play services result callback (obfuscated in play-services-base). */
package com.android.launcher3;

/** A receiver of Play services results. */
public interface ResultCallbackBase {
}
