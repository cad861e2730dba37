package projekt.launcher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.launcher3.Launcher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import projekt.launcher.activities.IntroActivity;

/** The HOME activity: the launcher with this app's preferences. */
public class ProjektLauncher extends Launcher {
    /** Keys of the one-time dialogs shown in this process. */
    public static final Set<String> dialogKeys = new HashSet<>();

    public SharedPreferences prefs;
    /** Preference values to put back after a restart that asked for it (see App). */
    public final Map<String, Object> prefDefaults = new HashMap<>();
    /** The link to the Google app's feed left of the home screen. */
    public OverlayHolder overlayHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prefs = App.getPreferences();
        super.onCreate(savedInstanceState);
        overlayHolder = new OverlayHolder(this);
        // The intro shows until it has played through once, which clears pref_first_start.
        if (savedInstanceState == null && prefs.getBoolean("pref_first_start", true)) {
            startActivity(new Intent(this, IntroActivity.class));
        }
    }
}
