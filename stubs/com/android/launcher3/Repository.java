/* Stand-in for Play services measurement's record store (not served). */
package com.android.launcher3;

/** Where a hosted service keeps its records. */
public class Repository {
}
