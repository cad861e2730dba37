package com.android.launcher3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An ImageButton that remembers the last "logical" visibility state it was put in.
 */
@SuppressLint("AppCompatCustomView")
public class VisibilityTrackingImageButton extends ImageButton {

    public VisibilityTrackingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public VisibilityTrackingImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Field initializers run after the super constructor, so this starts from the visibility the
     * view ended up with after its attributes were applied.
     */
    public int lastVisibility = getVisibility();

    /**
     * With record false the view's visibility changes but lastVisibility keeps the previous
     * logical state.
     */
    public final void setVisibilityAndRecord(int newVis, boolean record) {
        super.setVisibility(newVis);
        if (record) {
            lastVisibility = newVis;
        }
    }

    /** Sets the visibility & records the state. */
    @Override
    public void setVisibility(int visibility) {
        setVisibilityAndRecord(visibility, true);
    }
}
