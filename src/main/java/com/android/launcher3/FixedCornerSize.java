/*
 * Supplies a corner size that ignores the bounds it receives and returns one fixed float, with
 * equality and hashing based on that value alone.
 */
package com.android.launcher3;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {

  public final float cornerSize;

  public FixedCornerSize(float cornerSize) {
    this.cornerSize = cornerSize;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    return cornerSize;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FixedCornerSize)) {
      return false;
    }
    FixedCornerSize that = (FixedCornerSize) o;
    return cornerSize == that.cornerSize;
  }

  @Override
  public int hashCode() {
    // The float is boxed into a one-element array, so the hash follows Float's hashing of the
    // value.
    return Arrays.hashCode(new Object[] {cornerSize});
  }
}
