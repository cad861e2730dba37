/*
 * Abstract contract for a toolbar host: subclasses expose its context, content view and scroll
 * range and accept calls for visibility, expansion, elevation, insets, titles, background and
 * custom views. It also routes configuration changes and key events, and turns an
 * ActionMode.Callback into an ActionMode. The nested LayoutParams add a gravity value to margin
 * layout params, and VisibilityListener is a callback for visibility changes.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.view.ActionMode;

public abstract class ToolbarDelegate {

    @NonNull public abstract Context getContext();

    public abstract int getScrollRange();

    public abstract void setVisible(boolean visible);

    public abstract void setExpanded(boolean expanded);

    public abstract boolean isExpanded();

    public abstract float getElevation();

    public abstract void setElevation(float elevation);

    public abstract void setForeground(@NonNull Drawable foreground);

    public abstract void setHideOnScroll(boolean hideOnScroll);

    public abstract void setMaxHeight(int maxHeight);

    public abstract void setTopInset(int topInset);

    public abstract void setLightStatusBar(boolean lightStatusBar);

    @NonNull public abstract View getContentView();

    public abstract void setCustomView(@NonNull View customView);

    public abstract void applyConfiguration(@NonNull Configuration config);

    public abstract boolean handleKeyEvent(int keyCode, @NonNull KeyEvent event);

    public abstract void setHomeEnabled(boolean homeEnabled);

    public abstract void setTitle(@NonNull CharSequence title);

    public abstract void setSubtitle(@NonNull CharSequence subtitle);

    @Nullable public abstract CharSequence getTitle();

    public abstract void setBackgroundDrawable(@NonNull Drawable backgroundDrawable);

    public abstract void dismiss();

    @NonNull public abstract ActionMode applyLayoutParams(@NonNull ActionMode.Callback toolbarBuilder);

    public abstract void reset();

    /**
     * Margin params plus a gravity int whose source depends on the constructor: it is read from
     * XML, copied, left at 0, or set to a fixed default.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = 0;

        public LayoutParams(Context c, AttributeSet attributeSet) {
            super(c, attributeSet);

            // Reads index 0 of the ActionBarLayout styleable and falls back to 0 when the
            // attribute is absent.
            TypedArray arr = c.obtainStyledAttributes(attributeSet, R.styleable.ActionBarLayout);
            this.gravity = arr.getInt(0, 0);
            // TypedArray instances are shared by the framework and must be recycled once they have
            // been read.
            arr.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            // Generic source params carry no gravity, so it stays at 0 here.
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);

            // Copies gravity as well, because the superclass copy constructor only knows the
            // margin and size fields.
            this.gravity = source.gravity;
        }

        public LayoutParams(int width, int height) {
            super(width, height);

            // Unlike the other constructors, size-only params get this nonzero default instead of
            // 0.
            this.gravity = 8388627;
        }
    }

    /**
     * Callback that reports the new visibility as a boolean.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }
}
