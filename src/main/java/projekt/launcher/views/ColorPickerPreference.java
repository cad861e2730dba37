/*
 * Preference row that tints one image in its layout with a chosen color each time the row is
 * bound; callers set color and then call notifyChanged to redraw it.
 */
package projekt.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.Preference;

import androidx.preference.PreferenceViewHolder;

import projekt.launcher.R;

public class ColorPickerPreference extends Preference {

    /**
     * Packed ARGB int; the default 0 is fully transparent.
     */
    public int color;

    public ColorPickerPreference(Context context) {
        super(context);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Public, so the settings pages can redraw the row after changing it. */
    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        ImageView colorCircle = (ImageView) holder.findViewById(R.id.e5);
        // The int overload of setColorFilter tints with SRC_ATOP, so the image keeps its shape and
        // its pixels take this color.
        colorCircle.setColorFilter(color);
    }
}
