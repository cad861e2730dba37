package com.android.launcher3;

/**
 * An object that reports an integer size.
 */
public interface Sized {
  /**
   * Only the int type is fixed; no range or unit is declared.
   */
  public int getSize();
}
