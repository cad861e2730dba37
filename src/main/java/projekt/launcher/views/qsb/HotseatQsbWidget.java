package projekt.launcher.views.qsb;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.launcher3.LauncherPreferences;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * The dock's search bar: a rounded bar in the colour the settings give it, with the Google logo
 * when one of the Google styles is chosen (coloured in the logo colour for the coloured style).
 */
public class HotseatQsbWidget extends FrameLayout {
    /** Whether a tap on the bar opens the web search. */
    public boolean interactive;
    public final ImageView logo;

    public HotseatQsbWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        logo = new ImageView(context);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
    }

    /** Draws the bar as the settings are now. */
    public void initialize() {
        LauncherPreferences prefs = App.getContextHelper();
        GradientDrawable bar = new GradientDrawable();
        bar.setCornerRadius(getResources().getDisplayMetrics().density * 24);
        bar.setColor(prefs.getWorkspaceQsbColorOrTheme());
        setBackground(bar);
        boolean google = prefs.showOriginalGoogleSearchBar() || prefs.showColoredGoogleSearchBar();
        logo.setImageResource(R.drawable.kc);
        logo.setVisibility(google ? VISIBLE : GONE);
        if (prefs.showColoredGoogleSearchBar() && prefs.getGiconQsbColor() != -1) {
            logo.setColorFilter(prefs.getGiconQsbColor());
        } else {
            logo.clearColorFilter();
        }
        setOnClickListener(v -> {
            if (interactive) {
                getContext().startActivity(new Intent(Intent.ACTION_WEB_SEARCH)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }
}
