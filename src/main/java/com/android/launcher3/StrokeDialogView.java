package com.android.launcher3;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import projekt.launcher.R;

public abstract class StrokeDialogView extends ViewGroup {
    public StrokeDialog dialog;

    public boolean dismissed;
    public final int strokeWidth;
    public final Paint strokePaint = new Paint();

    public StrokeDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.hw);
        setWillNotDraw(false);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.hw));
        this.strokePaint.setAntiAlias(true);
    }

    public final StrokeDialog getDialog() {
        StrokeDialog strokeDialog = this.dialog;
        if (strokeDialog != null) {
            return strokeDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    /** Returns the stroke paint, recoloured from the dialog's current theme. */
    public final Paint getStrokePaint() {
        Paint paint = this.strokePaint;
        ThemeResolver themeResolver = ThemeResolver.instance;
        StrokeDialog strokeDialog = this.dialog;
        if (strokeDialog != null) {
            paint.setColor(ThemeResolver.resolveColor$default(themeResolver, strokeDialog.getContext(), null, Integer.valueOf(R.attr.nu), null, 10));
            return this.strokePaint;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }
}
