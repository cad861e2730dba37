/*
 * Base view group for dialog parts drawn with a divider-style stroke. The constructor prepares an
 * anti-aliased stroke paint sized from the divider height, and getStrokePaint takes the colour
 * from the attached MaterialDialog's theme. The dialog field must be assigned before getDialog or
 * getStrokePaint is called, or both throw.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.utils.MDUtil;

import kotlin.jvm.internal.Intrinsics;

import projekt.launcher.R;

public abstract class StrokeDialogView extends ViewGroup {
    public MaterialDialog dialog;

    public boolean dismissed;
    public final int strokeWidth;
    public final Paint strokePaint = new Paint();

    public StrokeDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // strokeWidth keeps the whole-pixel size, while the paint below uses the unrounded
        // dimension.
        this.strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.md_divider_height);
        // A ViewGroup skips its own drawing by default, so without this call onDraw would not be
        // invoked.
        setWillNotDraw(false);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.md_divider_height));
        this.strokePaint.setAntiAlias(true);
    }

    public final MaterialDialog getDialog() {
        MaterialDialog strokeDialog = this.dialog;
        if (strokeDialog != null) {
            return strokeDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    /** Returns the stroke paint, recoloured from the dialog's current theme. */
    public final Paint getStrokePaint() {
        Paint paint = this.strokePaint;
        MDUtil themeResolver = MDUtil.INSTANCE;
        MaterialDialog strokeDialog = this.dialog;
        if (strokeDialog != null) {
            paint.setColor(themeResolver.resolveColor(strokeDialog.getContext(), null, Integer.valueOf(R.attr.md_divider_color), null));
            return this.strokePaint;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }
}
