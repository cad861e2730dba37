/*
 * Holds an image-loading result: the loaded drawable, whether it was sampled, and the coil
 * DataSource it came from. Equality and hashing use all three fields, so two results with equal
 * parts count as the same value.
 */
package com.android.launcher3;

import android.graphics.drawable.Drawable;

import coil.decode.DataSource;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableResult extends ImageResult {
  public final Drawable drawable;
  
  public final DataSource dataSource;
  
  public final boolean isSampled;
  
  public DrawableResult(Drawable paramDrawable, boolean paramBoolean, DataSource paramDataSource) {
    super(null);
    // Both arguments are checked before the fields are set.
    Intrinsics.checkNotNullParameter(paramDrawable, "drawable");
    Intrinsics.checkNotNullParameter(paramDataSource, "dataSource");
    this.drawable = paramDrawable;
    this.isSampled = paramBoolean;
    this.dataSource = paramDataSource;
  }
  
  @Override
  public boolean equals(Object paramObject) {
    // The same instance is equal at once. Otherwise it is equal only to another DrawableResult
    // whose drawable and dataSource match by areEqual and whose isSampled flag is the same.
    if (this != paramObject) {
      if (paramObject instanceof DrawableResult) {
        DrawableResult other = (DrawableResult)paramObject;
        if (!Intrinsics.areEqual(this.drawable, other.drawable) || this.isSampled != other.isSampled || !Intrinsics.areEqual(this.dataSource, other.dataSource))
          return false;
      } else {
        return false;
      }  
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    int i;
    Drawable drawable = this.drawable;
    if (drawable != null) {
      i = drawable.hashCode();
    } else {
      i = 0;
    } 
    // The hash is ((drawableHash * 31) + (isSampled ? 1 : 0)) * 31 + dataSourceHash. For example,
    // hashes 10 and 20 with isSampled true give (310 + 1) * 31 + 20 = 9661.
    int j = i * 31;
    boolean bool = this.isSampled;
    int k = bool ? 1 : 0;
    if (bool)
      k = 1; 
    i = (j + k) * 31;
    DataSource dataSource = this.dataSource;
    if (dataSource != null) {
      k = dataSource.hashCode();
    } else {
      k = 0;
    }
    return i + k;
  }
  
  @Override
  public String toString() {
    return new StringBuilder("DrawableResult(drawable=").append(this.drawable).append(", isSampled=").append(this.isSampled).append(", dataSource=").append(this.dataSource).append(")").toString();
  }
}
