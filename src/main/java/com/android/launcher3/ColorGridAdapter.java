/*
 * Backs a color-chooser grid inside a MaterialDialog. It shows either the top-level colors, with
 * an optional trailing custom item, or, once the selection falls in a sub-color row, that row's
 * shades behind a leading header item. selectColor finds a color in colors and subColors and sets
 * the shared state selectedIndex, selectedSubIndex and hasHeader; getItemCount, getItemViewType
 * and onBindViewHolder all read that state to map positions. updateSelection turns the current
 * selection into callback, button-tint and ARGB-page updates.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.DialogColorChooserExtKt;
import com.afollestad.materialdialogs.color.view.ColorCircleView;
import com.afollestad.materialdialogs.color.view.PreviewFrameView;
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;
import com.afollestad.materialdialogs.utils.ColorsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import projekt.launcher.R;

public final class ColorGridAdapter extends RecyclerView.Adapter {

  /**
   * Index into colors, or into subColors when hasHeader is true; -1 means nothing is selected.
   */
  public int selectedIndex;
  /**
   * One-based position within the selected sub-row, because position 0 there is the header item;
   * -1 means no sub-color matched.
   */
  public int selectedSubIndex;
  public boolean hasHeader;
  public final MaterialDialog dialog;
  public final int[] colors;
  public final int[][] subColors;
  public final Integer initialColor;
  public final boolean allowPreview;
  public final Function2<MaterialDialog, Integer, Unit> onColorSelected;
  public final boolean showCustom;

  public final int checkIconLight;
  public final int checkIconDark;

  public ColorGridAdapter(MaterialDialog dialog,
                          int[] colors,
                          int[][] subColors,
                          Integer initialSelection,
                          boolean allowPreview,
                          Function2<? super MaterialDialog, ? super Integer, Unit> onColorSelection,
                          boolean showCustom) {
    this.dialog = dialog;
    this.colors = colors;
    this.subColors = subColors;
    this.initialColor = initialSelection;
    this.allowPreview = allowPreview;
    // Unchecked cast that narrows the wildcard parameter types so the callback can be invoked with
    // a MaterialDialog and an Integer.
    this.onColorSelected = (Function2<MaterialDialog, Integer, Unit>) onColorSelection;
    this.showCustom = showCustom;

    // Picks the header item's icon variant by whether the theme's primary text color counts as
    // dark at a 0.5 threshold.
    checkIconLight = ColorUtils2.INSTANCE.isDark(ColorUtils2.resolveThemeColor$default(ColorUtils2.INSTANCE,
            dialog.getWindowContext(), null, android.R.attr.textColorPrimary, null, 10), 0.5)
            ? R.drawable.icon_back_black
            : R.drawable.icon_back_white;
    // Same darkness test as above, here choosing the custom item's icon variant.
    checkIconDark = ColorUtils2.INSTANCE.isDark(ColorUtils2.resolveThemeColor$default(ColorUtils2.INSTANCE,
            this.dialog.getWindowContext(), null, android.R.attr.textColorPrimary, null, 10), 0.5)
            ? R.drawable.icon_custom_black
            : R.drawable.icon_custom_white;

    // Set before selectColor runs, so an initial color that matches nothing leaves the grid
    // unselected.
    selectedIndex = -1;
    selectedSubIndex = -1;

    Number num = initialColor;
    if (num != null) {
      selectColor(num.intValue());
    }
  }

  /**
   * The first match in colors sets selectedIndex. When subColors is present, the first row
   * containing the color replaces it with the row index and a one-based sub-index. For example, a
   * color at subColors[2][3] gives selectedIndex 2, selectedSubIndex 4 and hasHeader true.
   */
  public final void selectColor(int color) {
    int colorIndex = -1;

    int colorIndex2 = 0;
    for (int length = colors.length; colorIndex2 < length; ++colorIndex2) {
      if (colors[colorIndex2] == color) {
        colorIndex = colorIndex2;
        break;
      }
    }
    selectedIndex = colorIndex;

    if (subColors != null) {
      int colorIndex3 = -1;
      int subIndex = 0;
      int length2 = subColors.length;

      while (true) {
        if (subIndex >= length2) {
          break;
        }
        int[] subColor = subColors[subIndex];
        int colorIndex4 = 0;
        for (int length = subColor.length; colorIndex4 < length; ++colorIndex4) {
          if (subColor[colorIndex4] == color) {
            colorIndex3 = colorIndex4;
            break;
          }
        }

        // Stays -1 for rows that lack the color, so a full miss leaves hasHeader false and
        // selectedIndex at its top-level result.
        selectedSubIndex = colorIndex3;
        if (colorIndex3 != -1) {
          hasHeader = true;
        } else {
          hasHeader = false;
        }

        if (hasHeader) {
          // Shifts by one to skip the header item at position 0.
          ++selectedSubIndex;
          selectedIndex = subIndex;
          break;
        }
        ++subIndex;
      }
    }

    // A full refresh is needed because switching between header and flat mode changes the item
    // count and view types.
    notifyDataSetChanged();
  }

  public final void updateSelection() {
    Integer color = getSelectedColor();
    // No selection is reported as color 0.
    int selectedColor = color != null ? color : 0;

    // The callback fires here only when preview is off or the dialog shows no action buttons.
    boolean usePreview = allowPreview;
    if (usePreview) {
      MaterialDialog dialog = this.dialog;
      DialogActionButtonLayout actionButtons = dialog.getView().getButtonsLayout();

      usePreview = actionButtons != null ? !(actionButtons.getVisibleButtons().length == 0) : false;
    }

    if (!usePreview) {
      Function2<MaterialDialog, Integer, Unit> function = this.onColorSelected;
      if (function != null) {
        function.invoke(dialog, selectedColor);
      }
    }

    DialogColorChooserExtKt.updateActionButtonsColor(dialog, selectedColor);
    MaterialDialog dialog2 = this.dialog;
    // The ARGB page may be absent. When it is found, the preview frame and the four seek bars are
    // set to the color and its 0 to 255 channel values.
    View customView = dialog2.findViewById(R.id.colorArgbPage);

    if (customView != null) {
      ((PreviewFrameView) customView.findViewById(R.id.preview_frame)).setColor(selectedColor);
      SeekBar alphaSeekBar = (SeekBar) customView.findViewById(R.id.alpha_seeker);
      alphaSeekBar.setProgress(Color.alpha(selectedColor));
      SeekBar redSeekBar = (SeekBar) customView.findViewById(R.id.red_seeker);
      redSeekBar.setProgress(Color.red(selectedColor));
      SeekBar greenSeekBar = (SeekBar) customView.findViewById(R.id.green_seeker);
      greenSeekBar.setProgress(Color.green(selectedColor));
      SeekBar blueSeekBar = (SeekBar) customView.findViewById(R.id.blue_seeker);
      blueSeekBar.setProgress(Color.blue(selectedColor));
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Type 1 is the header at position 0 in sub-row mode, or the last position when the custom
    // item is shown in flat mode.
    return hasHeader && position == 0 || showCustom && !hasHeader && position == getItemCount() - 1 ? 1 : 0;
  }

  @Override
  public int getItemCount() {
    // A sub-row of 5 shades gives 6 items with the header; flat mode gives colors.length plus 1
    // when showCustom is true.
    return hasHeader ? subColors[selectedIndex].length + 1 : colors.length + (showCustom ? 1 : 0);
  }

  public final Integer getSelectedColor() {
    Integer result = null;
    if (selectedIndex > -1) {
      int color;
      if (selectedSubIndex <= -1 || subColors == null) {
        color = colors[selectedIndex];
      } else {
        // Subtracts 1 to undo the header offset stored in selectedSubIndex.
        color = subColors[selectedIndex][selectedSubIndex - 1];
      }
      result = Integer.valueOf(color);
    }
    return result;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    int layout = viewType == 1
            ? R.layout.md_color_grid_item_go_up
            : R.layout.md_color_grid_item;
    View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    Context context = dialog.getContext();
    Integer attrRes = R.attr.md_item_selector;

    Drawable drawable = null;
    if (attrRes != null) {
      // The TypedArray is recycled in finally so it is released even if reading the drawable
      // throws.
      TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attrRes});
      try {
        drawable = ta.getDrawable(0);
      } finally {
        ta.recycle();
      }
    }

    // Tints the ripple only when md_ripple_color resolves to a nonzero color.
    if (drawable instanceof RippleDrawable) {
      int rippleColor = ColorsKt.resolveColor(dialog, (Integer) null, R.attr.md_ripple_color, null);

      if (rippleColor != 0) {
        ((RippleDrawable) drawable).setColor(ColorStateList.valueOf(rippleColor));
      }
    }

    view.setBackground(drawable);
    return new ColorViewHolder(view, this);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ColorViewHolder colorHolder = (ColorViewHolder) holder;

    // Header and custom items show only their icon and return before any color binding.
    if (hasHeader && position == 0) {
      colorHolder.icon.setImageResource(checkIconLight);
      return;
    } else if (showCustom && !this.hasHeader && position == getItemCount() - 1) {
      colorHolder.icon.setImageResource(checkIconDark);
      return;
    }

    // In sub-row mode, position 1 maps to row index 0 because the header occupies position 0.
    int color = hasHeader ? subColors[selectedIndex][position - 1] : colors[position];

    ColorCircleView circle = colorHolder.colorCircle;
    if (circle != null) {
      circle.setColor(color);
      circle.invalidate();
    }

    circle = colorHolder.colorCircle;
    if (circle != null) {
      View itemView = colorHolder.itemView;
      Context context = itemView.getContext();
      circle.setBorder(ColorUtils2.resolveThemeColor$default(ColorUtils2.INSTANCE, context, null, android.R.attr.textColorPrimary, null, 10));
      circle.invalidate();
    }

    boolean isSelected;
    boolean showCheckIcon;
    ImageView icon = colorHolder.icon;

    if (color != 0) {
      double red = (double) Color.red(color);
      int green = Color.green(color);
      // Uses 1 minus the luma (0.299R + 0.587G + 0.114B) / 255. Pure blue gives 1 - 0.114 = 0.886,
      // which is at least 0.5, so it gets the white checkmark. Color 0 always gets the black one.
      showCheckIcon = 1 - (red * 0.299D + (double) green * 0.587D + (double) Color.blue(color) * 0.114D) / 255.0D >= 0.5D;
    } else {
      showCheckIcon = false;
    }

    icon.setImageResource(showCheckIcon
        ? R.drawable.icon_checkmark_white
        : R.drawable.icon_checkmark_black);

    // Only the selected color shows its check mark
    icon = colorHolder.icon;
    // The sub-row comparison uses the one-based selectedSubIndex, which lines up with the
    // header-shifted positions.
    if (hasHeader ? position == selectedSubIndex : position == selectedIndex) {
      isSelected = true;
    } else {
      isSelected = false;
    }

    icon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
  }
}
