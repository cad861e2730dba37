/* Stand-in for Play services measurement's worker (not served). */
package com.android.launcher3;

/** Runs a hosted service's work off the main thread. */
public class Dispatcher {
}
