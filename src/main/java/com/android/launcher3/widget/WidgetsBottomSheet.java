package com.android.launcher3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A sheet about one item that slides up from the bottom of the launcher. The sheet is shown in a
 * Material bottom sheet dialog; swiping it away or pressing back closes it like close() does.
 */
public class WidgetsBottomSheet extends LinearLayout {
    public static final int DEFAULT_CLOSE_DURATION = 200;

    protected final Launcher mLauncher;
    protected ItemInfo mOriginalItemInfo;
    private BottomSheetDialog dialog;

    public WidgetsBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLauncher = Launcher.getLauncher(context);
        setOrientation(VERTICAL);
    }

    /** Binds the sheet to the item and shows it. */
    public void populateAndShow(ItemInfo itemInfo) {
        mOriginalItemInfo = itemInfo;
        setTag(itemInfo);
        onWidgetsBound();
        setTranslationY(0);
        if (dialog == null) {
            dialog = new BottomSheetDialog(mLauncher);
            dialog.setContentView(this);
            dialog.setOnCancelListener(d -> handleClose(true));
        }
        dialog.show();
    }

    /** Fills the sheet's list of the item's widgets; sheets without one leave it empty. */
    protected void onWidgetsBound() {
    }

    public boolean isOpen() {
        return dialog != null && dialog.isShowing();
    }

    public void closeBottomSheet(boolean animate) {
        handleClose(animate);
    }

    protected void handleClose(boolean animate) {
        handleClose(animate, DEFAULT_CLOSE_DURATION);
    }

    /** Slides the sheet down over duration ms (at once when not animated), then dismisses it. */
    protected void handleClose(boolean animate, int duration) {
        if (!isOpen()) {
            return;
        }
        if (animate) {
            animate().translationY(getHeight()).setDuration(duration)
                    .withEndAction(() -> dialog.dismiss());
        } else {
            dialog.dismiss();
        }
    }
}
