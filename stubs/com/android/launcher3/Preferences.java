/* Stand-in for Play services measurement's own stored values (not served). */
package com.android.launcher3;

/** A hosted service's own stored values. */
public class Preferences {
}
