package projekt.launcher;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.launcher3.Launcher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The HOME activity: the launcher with this app's preferences. */
public class ProjektLauncher extends Launcher {
    /** Keys of the one-time dialogs shown in this process. */
    public static final Set<String> dialogKeys = new HashSet<>();

    public SharedPreferences prefs;
    /** Preference values to put back after a restart that asked for it (see App). */
    public final Map<String, Object> prefDefaults = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prefs = App.getPreferences();
        super.onCreate(savedInstanceState);
    }
}
