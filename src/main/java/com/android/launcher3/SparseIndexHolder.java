/*
 * Pairs a new, empty SparseIntArray index map with a non-null Owner.
 */
package com.android.launcher3;

import android.util.SparseIntArray;

import java.util.Objects;

public class SparseIndexHolder {
  public final SparseIntArray indexMap;
  
  public Owner owner;
  
  public SparseIndexHolder(Owner paramOwner) {
    this.indexMap = new SparseIntArray();
    // A null owner throws NullPointerException here, before any field is set.
    Objects.requireNonNull(paramOwner);
    this.owner = paramOwner;
  }
}
