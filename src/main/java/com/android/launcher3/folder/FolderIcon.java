package com.android.launcher3.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.FolderShape;

import projekt.launcher.App;

/** A folder on the home screen or in the dock: its name under a preview icon. */
public class FolderIcon extends FrameLayout {
    public BubbleTextView iconView;
    public FolderInfo folderInfo;
    /** Set while the icon is drawn into a picture of itself (the edit sheet's preview). */
    public boolean drawingPreview;

    private final Path shapePath = new Path();
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the folder's background in the folder shape behind the preview of its items. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (FolderShape.current != null && iconView != null && folderInfo != null && !folderInfo.isMask) {
            float radius = iconView.getIconSize() / 2f;
            shapePath.reset();
            FolderShape.current.appendPath(shapePath, iconView.getLeft() + iconView.getWidth() / 2f - radius,
                    iconView.getTop() + iconView.getPaddingTop(), radius);
            shapePaint.setColor(App.getContextHelper().getFolderBackgroundColor());
            canvas.drawPath(shapePath, shapePaint);
        }
        super.dispatchDraw(canvas);
    }

    /** Keeps the preview at the icon size of the name view; the name shows when text is on. */
    public void setIconSizeLocal(boolean textEnabled) {
        iconView.setSingleLineCompat(textEnabled, true);
        requestLayout();
    }

    /** Shows the first item's icon as the folder's icon when the folder is a mask. */
    public void updateMask() {
        if (folderInfo.isMask && !folderInfo.contents.isEmpty()
                && folderInfo.contents.get(0).iconBitmap != null) {
            iconView.setIconDrawable(new android.graphics.drawable.BitmapDrawable(
                    getResources(), folderInfo.contents.get(0).iconBitmap));
        }
    }
}
