/*
 * Preview row that shows sample text in the launcher's chosen font. On each bind it keeps the
 * holder and hands a FontRefresher to a FontLoader built on a shared thread pool. The refresher
 * calls applyFontToViews, which reads the font file, builds the typefaces and posts the view
 * updates to the main looper. Because the posted code reads the holder field when it runs, it
 * targets the most recently bound holder.
 */
package projekt.launcher.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.FontLoader;
import androidx.preference.PreferenceViewHolder;

import java.io.File;

import projekt.launcher.App;
import projekt.launcher.R;

public class FontViewPreference extends Preference {

    /**
     * Set on bind and read by the posted updates; null until the first bind.
     */
    public PreferenceViewHolder holder;

    public FontViewPreference(Context context) {
        super(context);
    }

    public FontViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontViewPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        this.holder = holder;
        // A new loader and refresher are made on each bind, so every rebind rereads the font file.
        FontLoader loader = new FontLoader(ActionBarHelper.threadPoolExecutor);

        // Initial setup
        loader.execute(new FontRefresher());
    }

    public void applyFontToViews() {
        File fontFile = App.getContextHelper().getFontFile();
        Handler main = new Handler(Looper.getMainLooper());

        // With a font file, all four sample views share one typeface. Without one, each view shows
        // a different default style: oj regular, ol italic, ok bold italic and og bold.
        if (fontFile != null) {
            // Create a typeface from the chosen font
            Typeface typeface = Typeface.createFromFile(fontFile);

            // Apply the typeface to the views
            main.post(() -> {
                ((TextView) holder.findViewById(R.id.oj)).setTypeface(typeface);
                ((TextView) holder.findViewById(R.id.ol)).setTypeface(typeface);
                ((TextView) holder.findViewById(R.id.ok)).setTypeface(typeface);
                ((TextView) holder.findViewById(R.id.og)).setTypeface(typeface);
            });

        } else {
            // Apply the default font styles to the views
            main.post(() -> {
                ((TextView) holder.findViewById(R.id.oj)).setTypeface(Typeface.DEFAULT);
                ((TextView) holder.findViewById(R.id.ol)).setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                ((TextView) holder.findViewById(R.id.ok)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
                ((TextView) holder.findViewById(R.id.og)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            });
        }
    }

    /**
     * Wraps applyFontToViews as a Runnable so the work can be handed to the loader.
     */
    public class FontRefresher implements Runnable {
        @Override
        public void run() {
            // Apply the typefaces to the text view styles
            applyFontToViews();
        }
    }
}
