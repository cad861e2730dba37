package com.android.launcher3.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.FolderInfo;

/** A folder on the home screen or in the dock: its name under a preview icon. */
public class FolderIcon extends FrameLayout {
    public BubbleTextView iconView;
    public FolderInfo folderInfo;
    /** Set while the icon is drawn into a picture of itself (the edit sheet's preview). */
    public boolean drawingPreview;

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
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
