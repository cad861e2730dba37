package com.android.launcher3;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * An image target backed by a view, giving access to that view and its drawable.
 */
public interface DrawableView extends ImageTarget {
  View getView();
  
  Drawable getDrawable();
}
