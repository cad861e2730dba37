/* Stand-in for material-dialogs' private lookup of a color chooser's selected color. */
package com.android.launcher3;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.view.PreviewFrameView;

import projekt.launcher.R;

/**
 * The color a color chooser dialog holds (material-dialogs keeps its own lookup private).
 */
public final class ColorPreferences {

    /**
     * The color typed on the custom ARGB page while that page shows and custom colors are allowed,
     * otherwise the grid's selection; null when there is none.
     */
    public static Integer getActionView(MaterialDialog dialog, boolean allowCustomColor) {
        if (allowCustomColor) {
            ViewPager pager = dialog.findViewById(R.id.colorChooserPager);
            if (pager.getCurrentItem() == 1) {
                PreviewFrameView preview = dialog.findViewById(R.id.colorArgbPage).findViewById(R.id.preview_frame);
                return preview.getColor();
            }
        }
        RecyclerView grid = dialog.findViewById(R.id.colorPresetGrid);
        return ((ColorGridAdapter) grid.getAdapter()).getSelectedColor();
    }
}
