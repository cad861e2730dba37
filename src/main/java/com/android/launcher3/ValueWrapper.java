/*
 * Holds one final Value and delegates toString to it; toString throws when value is null.
 */
package com.android.launcher3;

public class ValueWrapper<T> {
  public final Value value;

  public ValueWrapper(Value value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value.toString();
  }
}
