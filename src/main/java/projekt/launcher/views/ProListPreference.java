package projekt.launcher.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

/** A list preference whose choices open only while the feature is available to the user. */
public class ProListPreference extends ListPreference {
    public boolean dialogEnabled = true;

    public ProListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClick() {
        if (dialogEnabled) {
            super.onClick();
        }
    }
}
