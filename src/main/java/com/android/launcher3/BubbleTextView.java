package com.android.launcher3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.android.launcher3.folder.Folder;
import com.android.launcher3.folder.FolderIcon;

/** An icon with its label under it, for an app, a shortcut or a folder. */
public class BubbleTextView extends TextView {
    private int iconSize;
    private Drawable icon;
    private boolean textEnabled = true;
    private boolean mask;
    private CharSequence label;
    /** The label's text size in px before any user scale. */
    public final float textScale;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DeviceProfile dp = LauncherAppState.getInstance(context).getDeviceProfile(context);
        iconSize = dp.iconSizePx;
        textScale = dp.iconTextSizePx;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        setCompoundDrawablePadding(dp.iconDrawablePaddingPx);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setSingleLine(true);
    }

    public void applyFromItemInfo(ItemInfoWithIcon info) {
        setTag(info);
        label = info.title;
        setText(textEnabled ? label : null);
        setContentDescription(info.title);
        setIconDrawable(info.iconBitmap == null ? null
                : DrawableFactory.get(getContext()).newIcon(info));
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setIconSize(int size) {
        iconSize = size;
        if (icon != null) {
            setCompoundDrawable(icon);
        }
    }

    public Drawable getIconDrawable() {
        return icon;
    }

    public void setIconDrawable(Drawable drawable) {
        icon = drawable;
        setCompoundDrawable(drawable);
    }

    /** Whether the icon on the view is the one this view holds. */
    public boolean isDrawableBound() {
        return icon != null && getCompoundDrawables()[1] == icon;
    }

    /** Puts the drawable above the label at the icon size. */
    public void setCompoundDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
        }
        setCompoundDrawables(null, drawable, null, null);
    }

    /** Shows or hides the label, keeping the lines it is given; invalidate draws it anew. */
    public void setSingleLineCompat(boolean textEnabled, boolean invalidate) {
        this.textEnabled = textEnabled;
        if (label == null && getText().length() > 0) {
            label = getText();
        }
        setText(textEnabled ? label : null);
        if (invalidate) {
            invalidate();
        }
    }

    /** Shows or hides the label, keeping its lines; invalidate draws the view anew. */
    public void setCustomTextEnabled(boolean enabled, boolean invalidate) {
        setSingleLineCompat(enabled, false);
        if (invalidate) {
            invalidate();
        }
    }

    public boolean isTextEnabled() {
        return textEnabled;
    }

    public void setMask(boolean mask, boolean invalidate) {
        this.mask = mask;
        if (invalidate) {
            invalidate();
        }
    }

    /** Draws the dot of the app's notifications over the icon (see NotificationController). */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        NotificationController.drawBadge(this, canvas);
    }

    /** An item's icon in an opened folder, or of an item that a folder holds (not a folder's own name). */
    public boolean isInFolder() {
        ItemInfo info = getTag() instanceof ItemInfo ? (ItemInfo) getTag() : null;
        return getParent() instanceof Folder
                || info != null && info.container >= 0 && !(getParent() instanceof FolderIcon);
    }
}
