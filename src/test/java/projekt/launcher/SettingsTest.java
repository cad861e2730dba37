package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.color.DialogColorChooserExtKt;
import com.android.launcher3.LauncherState;
import com.android.launcher3.views.OptionsPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import projekt.launcher.activities.ActionChooserActivity;
import projekt.launcher.activities.ActionHandlerActivity;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.activities.backupreset.BackupResetActivity;
import projekt.launcher.fragments.MainFragment;
import projekt.launcher.fragments.SearchFragment;
import projekt.launcher.fragments.behaviour.GesturesFragment;
import projekt.launcher.fragments.layout.pages.InterfaceDesktopFragment;
import projekt.launcher.views.SeekbarPreference;

/** The settings as the running launcher opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the launcher's options popup's settings entry; returns the intent it starts. */
    static Intent tapSettingsEntry(ProjektLauncher launcher) {
        OptionsPopupView popup = OptionsPopupView.show(launcher, 10, 10);
        // "Settings", the last of the default overview items
        popup.getChildAt(popup.getChildCount() - 1).performClick();
        return nextStarted();
    }

    /** Opens the settings the way the launcher does: its options popup's settings entry. */
    static SettingsActivity openSettings(ProjektLauncher launcher) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, tapSettingsEntry(launcher)).setup().get();
        idle();
        return settings;
    }

    static Fragment page(SettingsActivity settings) {
        NavHostFragment host = (NavHostFragment) settings.getSupportFragmentManager().findFragmentById(R.id.jy);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the row with the key on the page shown, and lets the next page come. */
    static PreferenceFragmentCompat tap(SettingsActivity settings, String key) {
        ((PreferenceFragmentCompat) page(settings)).findPreference(key).performClick();
        idle();
        return (PreferenceFragmentCompat) page(settings);
    }

    @Test
    public void settingsStayOpenOverTheLauncherAndShowTheStartPage() {
        SettingsActivity settings = openSettings(TestApps.startLauncher().get());
        assertFalse(settings.isFinishing());
        assertTrue(page(settings) instanceof MainFragment);
        assertEquals(settings.getString(R.string.settings_title), settings.getTitleView().getText().toString());
    }

    @Test
    public void theBackupEntryOpensTheBackupHub() {
        SettingsActivity settings = openSettings(TestApps.startLauncher().get());
        ((PreferenceFragmentCompat) page(settings)).findPreference("backup_reset").performClick();
        assertEquals(BackupResetActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void settingsWithoutARunningLauncherCloseAndStartIt() {
        TestApps.startLauncher().destroy();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).create();
        assertTrue(settings.get().isFinishing());
        assertEquals(ProjektLauncher.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPagesChangeReachesTheLauncher() {
        ProjektLauncher launcher = TestApps.startLauncher().get();
        SettingsActivity settings = openSettings(launcher);
        tap(settings, "hz");
        InterfaceDesktopFragment desktop = (InterfaceDesktopFragment) tap(settings, "desktop_fragment");
        assertEquals(settings.getString(R.string.t5), settings.getTitleView().getText().toString());

        desktop.findPreference("wallpaper_dimmer_toggle").performClick();
        assertTrue(App.getContextHelper().isWallpaperDimmerEnabled());
        ColorDrawable dim = (ColorDrawable) launcher.findViewById(R.id.i7).getBackground();
        assertEquals(Color.argb(51, 0, 0, 0), dim.getColor());
        SeekbarPreference strength = desktop.findPreference("wallpaper_dimmer_strength");
        assertTrue(strength.callChangeListener(40));
        assertEquals(Color.argb(153, 0, 0, 0), ((ColorDrawable) launcher.findViewById(R.id.i7).getBackground()).getColor());
    }

    @Test
    public void aColourPickedOnItsPageIsTheOneTheLauncherReads() {
        App.getContextHelper().prefs.edit().putBoolean("pref_dock_background_color_toggle", true).commit();
        SettingsActivity settings = openSettings(TestApps.startLauncher().get());
        tap(settings, "e3").findPreference("pref_dock_background_color").performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogColorChooserExtKt.setPage(dialog, 1);
        DialogColorChooserExtKt.setArgbColor(dialog, 0xFF123456);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        assertEquals(0xFF123456, App.getContextHelper().getDockBackgroundColor());
    }

    @Test
    public void searchFindsAPreferenceByItsTitleAndOpensItsPage() {
        SettingsActivity settings = openSettings(TestApps.startLauncher().get());
        settings.findViewById(R.id.lw).performClick();
        idle();
        SearchFragment search = (SearchFragment) page(settings);
        search.searchView.setQuery("dim THE", false);
        idle();
        assertEquals(1, search.adapter.getItemCount());
        Preference found = search.adapter.items.keySet().iterator().next();
        assertEquals("wallpaper_dimmer_toggle", found.getKey());

        search.recyclerView.getChildAt(0).performClick();
        idle();
        assertTrue(page(settings) instanceof InterfaceDesktopFragment);
    }

    @Test
    public void aStoredGestureAndAShortcutActionRunInTheLauncher() {
        ProjektLauncher launcher = TestApps.startLauncher().get();
        SettingsActivity settings = openSettings(launcher);
        GesturesFragment gestures = (GesturesFragment) tap(settings, "gj");
        ListPreference doubleTap = gestures.findPreference("pref_double_tap_action");
        if (doubleTap.callChangeListener("launcher_settings")) {
            doubleTap.setValue("launcher_settings");
        }
        assertEquals(settings.getString(R.string.h_), doubleTap.getSummary().toString());

        // A double tap on the home screen runs the stored action: the settings open.
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 60, t + 160, t + 220}) {
            int action = at == t || at == t + 160 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
            launcher.dispatchTouchEvent(MotionEvent.obtain(at < t + 160 ? t : t + 160, at, action, 100, 100, 0));
        }
        idle();
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A home-screen shortcut made for "all apps" hands the action to the launcher, which opens the drawer.
        ActionChooserActivity chooser = Robolectric.buildActivity(ActionChooserActivity.class,
                new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        ActionChooserActivity.onActionSelected2(chooser, "all_apps");
        Intent shortcut = shadowOf(chooser).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        Robolectric.buildActivity(ActionHandlerActivity.class, shortcut).setup();
        Intent home = nextStarted();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        launcher.onNewIntent(home);
        assertTrue(launcher.isInState(LauncherState.ALL_APPS));
    }
}
