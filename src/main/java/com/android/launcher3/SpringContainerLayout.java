package com.android.launcher3;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * A layout whose pending children are drawn shifted by a spring: the spring starts from a shift
 * with a velocity and settles back at no shift.
 */
public class SpringContainerLayout extends LinearLayout {
    private static final FloatPropertyCompat<SpringContainerLayout> SHIFT =
            new FloatPropertyCompat<SpringContainerLayout>("shift") {
                @Override
                public float getValue(SpringContainerLayout layout) {
                    return layout.container;
                }

                @Override
                public void setValue(SpringContainerLayout layout, float value) {
                    layout.startAnimation(value);
                }
            };

    /** The ids of the children the spring moves. */
    public final SparseBooleanArray pending = new SparseBooleanArray();
    public final SpringAnimation spring;
    /** The pending children's shift, in pixels. */
    public float container;

    public SpringContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spring = new SpringAnimation(this, SHIFT, 0);
        spring.getSpring().setStiffness((SpringForce.STIFFNESS_MEDIUM + SpringForce.STIFFNESS_LOW) / 2)
                .setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY);
    }

    /** Makes the child with this id follow the spring until it is taken out of pending. */
    public void clearPending(int id) {
        pending.put(id, true);
    }

    /** Shifts the pending children by this much. */
    public void startAnimation(float shift) {
        container = shift;
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (container == 0 || !pending.get(child.getId())) {
            return super.drawChild(canvas, child, drawingTime);
        }
        int save = canvas.save();
        canvas.translate(0, container);
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
        return more;
    }
}
