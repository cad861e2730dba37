/* Stand-in for the entry type of ResourceProvider's library (not served). */
package com.android.launcher3;

/**
 * One entry that a ResourceProvider hands out by id and reports to its listeners.
 */
public interface ResourceEntry {
}
