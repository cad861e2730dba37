package projekt.launcher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.FeedRenderer;
import com.android.launcher3.FeedState;
import com.android.launcher3.FeedThemeController;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAction;
import com.android.launcher3.LauncherHost;
import com.android.launcher3.LauncherPreferences;
import com.android.launcher3.WallpaperColorInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import projekt.launcher.activities.IntroActivity;
import projekt.launcher.views.qsb.HotseatQsbWidget;
import projekt.launcher.views.smartspace.SmartspaceView;

/** The HOME activity: the launcher with this app's preferences. */
public class ProjektLauncher extends Launcher implements LauncherHost {
    /** Keys of the one-time dialogs shown in this process. */
    public static final Set<String> dialogKeys = new HashSet<>();
    /** Whether the settings pages are still to be loaded, in this opening of the settings, for their search. */
    public static boolean needsFragmentLoad = true;
    /** Set from the settings' start until they resume. */
    public static boolean settingsOpen;
    /** Preference keys the settings search leaves out. */
    public static final Map<String, Object> hiddenPreferences = new HashMap<>();

    public SharedPreferences prefs;
    /** Preference values to put back after a restart that asked for it (see App). */
    public final Map<String, Object> prefDefaults = new HashMap<>();
    /** The link to the Google app's feed left of the home screen. */
    public OverlayHolder overlayHolder;
    /** The smartspace's places: above the workspace and in the dock. */
    public ViewGroup smartspaceWorkspace;
    public ViewGroup smartspaceDock;
    /** The smartspace while one of its places shows it. */
    public SmartspaceView smartspaceView;
    /** Themes the Google feed left of the home screen after the launcher and the wallpaper. */
    public FeedThemeController feedThemeController;
    private FeedThemeController.ThemeListener feedThemeListener;
    /** The settings of readWhenMade as this launcher's parts were made with them. */
    private List<Object> partsMadeWith;
    /** Set when one of those settings changed: the launcher is made anew when it shows again. */
    private boolean recreatePending;
    /**
     * Builds the smartspace and the search bars anew when a preference they read changes, and notes
     * a change of the settings the other parts read once (held: prefs keep it weakly).
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener smartspacePrefsListener = (p, key) -> {
        if (key != null && (key.startsWith("pref_smartspace") || key.equals("pref_show_smartspace_in_dock")
                || key.startsWith("pref_weather_") || key.equals("pref_temperature_unit")
                || key.contains("search_bar") || key.contains("qsb")
                || key.equals("pref_font_path"))) {
            bindSmartspace();
        }
        if (!recreatePending && !readWhenMade().equals(partsMadeWith)) {
            recreatePending = true;
            // The settings, when they open next, tell that the home screen reloads
            App.getContextHelper().setRecreatePending(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prefs = App.getPreferences();
        super.onCreate(savedInstanceState);
        overlayHolder = new OverlayHolder(this);
        // The intro shows until it has played through once, which clears pref_first_start.
        if (savedInstanceState == null && prefs.getBoolean("pref_first_start", true)) {
            startActivity(new Intent(this, IntroActivity.class));
        }
        smartspaceWorkspace = findViewById(R.id.smartspace_workspace);
        smartspaceDock = findViewById(R.id.smartspace_dock);
        // The smartspaces' and the workspace's column stands on the dock, as tall as its rows make it
        ((ViewGroup.MarginLayoutParams) ((View) workspaceContent.getParent()).getLayoutParams()).bottomMargin =
                mHotseat.getVisibility() == View.VISIBLE ? getDeviceProfile().hotseatBarSizePx : 0;
        bindSmartspace();
        partsMadeWith = readWhenMade();
        prefs.registerOnSharedPreferenceChangeListener(smartspacePrefsListener);

        feedThemeController = new FeedThemeController(this);
        feedThemeListener = (FeedThemeController.ThemeListener) feedThemeController.themeListener;
        // The feed's options: bit 0 while the feed is enabled, the others always
        feedThemeController.feedRenderer = new FeedRenderer((App.getContextHelper().isMinusOneEnabled() ? 1 : 0) | 2 | 4 | 8);
        feedThemeController.feedState = new FeedState();
        prefs.registerOnSharedPreferenceChangeListener(feedThemeListener);
        WallpaperColorInfo colors = WallpaperColorInfo.getInstance(this);
        colors.addOnChangeListener(feedThemeListener);
        feedThemeListener.onExtractedColorsChanged(colors);
        onWallpaperDimmerToggled();
        runLauncherAction(getIntent(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyImmersiveMode();
        workspace.updatePageIndicator();
        if (recreatePending) {
            App.getContextHelper().setRecreatePending(false);
            recreate();
        }
    }

    /** Hides the system bars that the interface page's choice hides. */
    public void applyImmersiveMode() {
        int hidden;
        switch (App.getContextHelper().getImmersiveMode()) {
            case HIDE_STATUS_BAR:
                hidden = View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case HIDE_NAVIGATION_BAR:
                hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            case ENABLED:
                hidden = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            default:
                hidden = 0;
        }
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Sticky: a swipe from the edge shows the hidden bars for a moment only.
        decor.setSystemUiVisibility(hidden == 0 ? flags : flags | hidden | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The settings that the home screen's parts read once, when they are made: the dock (shown,
     * two rows, pages, background), the drawer's columns, the animation back home, and the icons
     * and labels that each iconography page sets.
     */
    private List<Object> readWhenMade() {
        LauncherPreferences p = App.getContextHelper();
        return Arrays.asList(p.isDockEnabled(), p.isTwoRowDock(), ActionBarHelper.getHotseatPages(),
                p.getDockBackgroundColor(), p.getDrawerColumns(), prefs.getBoolean("pref_animate_return_to_home", true),
                p.getWorkspaceIconSize(), p.getWorkspaceIconTextScale(), p.isWorkspaceIconTextEnabled(),
                prefs.getBoolean("pref_enable_icon_multiple_lines_workspace", false),
                p.getCustomWorkspaceIconTextColor(),
                p.getDockIconSize(), p.getDockIconTextScale(), p.isDockIconTextEnabled(), p.getDockIconTextColor(),
                p.getIconSize(), p.getIconTextScale(), p.isAppDrawerLabelEnabled(), p.isIconTextMultiline(),
                p.getCustomIconTextColor(),
                p.getFolderIconSize(), p.getFolderIconTextScale(), p.isFolderIconTextEnabled(),
                p.isFolderIconMultipleLines(), p.getCustomFolderIconTextColor());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        runLauncherAction(intent, isStarted() && !isForceInvisible());
    }

    /** Runs the action that a HOME intent carries (see ActionHandlerActivity). */
    private void runLauncherAction(Intent intent, boolean animated) {
        LauncherAction action = intent == null ? null : LauncherAction.fromIntent(intent);
        if (action != null) {
            intent.removeExtra(LauncherAction.EXTRA_ACTION);
            action.onLaunch(this, animated);
        }
    }

    /** Dims the wallpaper behind the home screen while the dimmer is on, as strongly as it is set. */
    public void onWallpaperDimmerToggled() {
        float strength = prefs.getFloat("wallpaper_dimmer_strength", 0.2f);
        findViewById(R.id.i7).setBackgroundColor(App.getContextHelper().isWallpaperDimmerEnabled()
                ? Color.argb(Math.round(strength * 255), 0, 0, 0) : Color.TRANSPARENT);
    }

    public void onWallpaperDimmerStrengthChanged() {
        onWallpaperDimmerToggled();
    }

    @Override
    protected void onDestroy() {
        prefs.unregisterOnSharedPreferenceChangeListener(smartspacePrefsListener);
        prefs.unregisterOnSharedPreferenceChangeListener(feedThemeListener);
        WallpaperColorInfo.getInstance(this).removeOnChangeListener(feedThemeListener);
        if (smartspaceView != null) {
            smartspaceView.unregisterTickReceiver();
        }
        super.onDestroy();
    }

    /**
     * Shows the smartspace where the preferences say: in the dock, above the workspace, or
     * nowhere. A smartspace shown before is removed first, so it reads the preferences anew. The
     * search bars take the places the smartspace leaves free.
     */
    public void bindSmartspace() {
        if (smartspaceView != null) {
            smartspaceView.unregisterTickReceiver();
            ((ViewGroup) smartspaceView.getParent()).removeView(smartspaceView);
            smartspaceView = null;
        }
        ViewGroup place = null;
        if (App.getContextHelper().isSmartspaceInDock()) {
            place = smartspaceDock;
        } else if (prefs.getBoolean("pref_smartspace", false)) {
            place = smartspaceWorkspace;
        }
        if (place != null) {
            smartspaceView = (SmartspaceView) getLayoutInflater().inflate(R.layout.eq, place, false);
            place.addView(smartspaceView);
            smartspaceView.refresh();
        }
        bindSearchBar(smartspaceDock, App.getContextHelper().showDockSearchBar());
        bindSearchBar(smartspaceWorkspace, App.getContextHelper().showWorkspaceSearchBar());
    }

    /** Shows the search bar, drawn as the search bar page sets it, in the place while show is set. */
    private void bindSearchBar(ViewGroup place, boolean show) {
        // The place holds the smartspace, placed just before, or the search bar shown before.
        if (place.getChildCount() > 0 && place.getChildAt(0) != smartspaceView) {
            place.removeViewAt(0);
        }
        if (show && place.getChildCount() == 0) {
            HotseatQsbWidget bar = (HotseatQsbWidget) getLayoutInflater().inflate(R.layout.eo, place, false);
            place.addView(bar);
            bar.initialize();
            bar.interactive = true;
        }
    }
}
