/*
 * Adds one switch to a stock preference row: whether the row's widget frame is shown. The flag
 * only takes effect in onBindViewHolder, so callers set widgetVisible and then call notifyChanged
 * to have the row rebound.
 */
package projekt.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import androidx.preference.PreferenceViewHolder;

public class ButtonPreference extends Preference {

    /**
     * Defaults to false, which hides the frame with GONE, so the frame also gives up its layout
     * space.
     */
    public boolean widgetVisible = false;

    public ButtonPreference(Context context) {
        super(context);
    }

    public ButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ButtonPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Public, so the settings pages can redraw the row after changing it. */
    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ViewGroup widgetFrame = (ViewGroup) holder.findViewById(android.R.id.widget_frame);
        // Rows whose layout has no widget_frame are left alone.
        if (widgetFrame != null) {
            widgetFrame.setVisibility(widgetVisible ? View.VISIBLE : View.GONE);
        }
    }
}
