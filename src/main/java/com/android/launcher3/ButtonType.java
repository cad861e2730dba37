/*
 * Three button kinds, each carrying a fixed int code from 0 to 2 that matches its declaration
 * order.
 */
package com.android.launcher3;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ButtonType {
  POSITIVE(0),
  NEGATIVE(1),
  NEUTRAL(2);
  
  public static final Companion companion = new Companion(null);
  
  /**
   * The code is set once per constant and never changes.
   */
  public final int value;
  
  ButtonType(int paramInt) {
    this.value = paramInt;
  }
  
  public static final class Companion {
    public Companion(DefaultConstructorMarker paramDefaultConstructorMarker) {}
  }
}
