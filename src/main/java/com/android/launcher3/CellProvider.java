/*
 * Contract exposing an item count, a validity flag and a State spec.
 */
package com.android.launcher3;

public interface CellProvider {
  int getCount();

  boolean isValid();

  State getSpec();
}
