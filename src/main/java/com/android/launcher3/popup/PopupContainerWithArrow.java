package com.android.launcher3.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.launcher3.Launcher;
import com.android.launcher3.PopupItem;

import java.util.List;

/**
 * The popup shown on a long press: one row per item, in a window next to the pressed view. A touch
 * outside or a click on an item closes it.
 */
public class PopupContainerWithArrow extends LinearLayout {
    private static PopupContainerWithArrow open;

    private PopupWindow window;

    public PopupContainerWithArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The popup that is open in the launcher, or null. */
    public static PopupContainerWithArrow getOpen(Launcher launcher) {
        if (open != null && Launcher.getLauncher(open.getContext()) == launcher) {
            return open;
        }
        return null;
    }

    /**
     * Shows the items for the anchor. The shortcut ids and notification keys are an app icon's
     * further rows; the smartspace passes none.
     */
    public void show(View anchor, List<String> shortcutIds, List<String> notificationKeys,
                     List<PopupItem> items, boolean showAbove) {
        Launcher launcher = Launcher.getLauncher(getContext());
        for (PopupItem item : items) {
            TextView row = new TextView(getContext());
            row.setText(item.labelResId);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconResId, 0, 0, 0);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setOnClickListener(v -> {
                close();
                item.onClick(launcher, anchor);
            });
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        window = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(() -> open = null);
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        window.showAsDropDown(anchor, 0, showAbove ? -(anchor.getHeight() + getMeasuredHeight()) : 0);
        open = this;
    }

    public void close() {
        if (window != null) {
            window.dismiss();
        }
    }
}
