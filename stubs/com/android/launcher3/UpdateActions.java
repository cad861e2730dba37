/* Stand-in for material-dialogs color's private invalidateFromColorChanged (what its custom page's seek bars run); see UpdateAction. */
package com.android.launcher3;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.color.ColorGridAdapter;
import com.afollestad.materialdialogs.color.CustomPageViewSet;
import com.afollestad.materialdialogs.color.DialogColorChooserExtKt;
import com.afollestad.materialdialogs.color.R;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import kotlin.jvm.functions.Function2;

public final class UpdateActions {
    private UpdateActions() {
    }

    /**
     * Shows the colour the custom page's seek bars now make; a changed value also enables the
     * positive button and, unless the dialog waits for it, hands the colour to the selection
     * callback.
     */
    public static void applyUpdate(MaterialDialog dialog, boolean valueChanged, Function2 selection) {
        CustomPageViewSet viewSet = dialog.config("color_custom_page_view_set");
        boolean supportCustomAlpha = dialog.<Boolean>config("color_show_alpha");
        boolean waitForPositiveButton = dialog.<Boolean>config("color_wait_for_positive");
        int color = Color.argb(supportCustomAlpha ? viewSet.getAlphaSeeker().getProgress() : 255,
                viewSet.getRedSeeker().getProgress(), viewSet.getGreenSeeker().getProgress(),
                viewSet.getBlueSeeker().getProgress());
        viewSet.getPreviewFrame().setSupportCustomAlpha(supportCustomAlpha);
        viewSet.getPreviewFrame().setColor(color);
        viewSet.setColorArgb(color);
        if (valueChanged) {
            DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, true);
            if (!waitForPositiveButton && selection != null) {
                selection.invoke(dialog, color);
            }
        }
        DialogColorChooserExtKt.updateActionButtonsColor(dialog, color);
        RecyclerView presetGrid = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.colorPresetGrid);
        if (presetGrid != null) {
            ((ColorGridAdapter) presetGrid.getAdapter()).updateSelection$color(color);
        }
    }
}
