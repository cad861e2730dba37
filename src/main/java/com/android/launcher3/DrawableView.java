/*
 * A coil Target that also exposes the View it is bound to and the Drawable it currently holds.
 */
package com.android.launcher3;

import android.graphics.drawable.Drawable;
import android.view.View;

import coil.target.Target;

public interface DrawableView extends Target {
  View getView();
  
  Drawable getDrawable();
}
