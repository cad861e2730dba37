/*
 * Read-only access to a labeled, toggleable item with start time, end time and ratio.
 */
package com.android.launcher3;

public interface PropertySource {

   boolean isEnabled();

   String getLabel();

   long getStartTime();

   long getEndTime();

   double getRatio();
}
