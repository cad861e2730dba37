package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static projekt.launcher.SettingsTest.idle;
import static projekt.launcher.SettingsTest.page;
import static projekt.launcher.SettingsTest.tap;
import static projekt.launcher.SettingsTest.tapSettingsEntry;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.color.DialogColorChooserExtKt;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.DeviceProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.SearchFragment;
import projekt.launcher.utils.CustomLauncherAppTransitionManagerImpl;
import projekt.launcher.views.CustomScrimView;
import projekt.launcher.views.SeekbarPreference;

/** Changes made in the settings show in the launcher that opened them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsReachLauncherTest {

    /** The launcher's options popup opens the settings, which cover the launcher. */
    static ActivityController<SettingsActivity> openSettings(ActivityController<ProjektLauncher> launcher) {
        Intent intent = tapSettingsEntry(launcher.get());
        launcher.pause().stop();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        idle();
        return settings;
    }

    /** The settings close and the launcher shows again; returns the launcher shown. */
    static ProjektLauncher backHome(ActivityController<SettingsActivity> settings,
            ActivityController<ProjektLauncher> launcher) {
        settings.pause().stop().destroy();
        launcher.restart().resume();
        idle();
        return launcher.get();
    }

    /** Moves a seekbar to the value, as a drag does. */
    static void slide(SeekbarPreference seekbar, int value) {
        assertTrue(seekbar.callChangeListener(value));
        seekbar.setValue(value);
    }

    static String dialogTitle() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void aNewGridAsksForARestartAndTheRestartedLauncherShowsIt() {
        ActivityController<ProjektLauncher> launcher = TestApps.startLauncher();
        assertEquals(4, ((CellLayout) launcher.get().workspace.getPageAt(0)).countX);
        ActivityController<SettingsActivity> settings = openSettings(launcher);
        PreferenceFragmentCompat grid = tap(settings.get(), "gr");
        slide(grid.findPreference("pref_desktop_rows"), 6);
        slide(grid.findPreference("pref_desktop_columns"), 3);

        // The grid is read once per process: the running launcher keeps its own.
        assertEquals(4, ((CellLayout) backHome(settings, launcher).workspace.getPageAt(0)).countX);
        settings = openSettings(launcher);
        assertEquals(settings.get().getString(R.string.r7), dialogTitle());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        AlarmManager alarms = settings.get().getSystemService(AlarmManager.class);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        ProjektLauncher restarted = TestApps.startLauncher().get();
        assertEquals(6, restarted.getDeviceProfile().inv.numRows);
        assertEquals(3, ((CellLayout) restarted.workspace.getPageAt(0)).countX);
    }

    @Test
    public void theDockSwitchedOffTellsOfTheReloadAndGoesWhenTheLauncherShowsAgain() {
        ActivityController<ProjektLauncher> launcher = TestApps.startLauncher();
        ProjektLauncher before = launcher.get();
        ActivityController<SettingsActivity> settings = openSettings(launcher);
        tap(settings.get(), "hz");
        tap(settings.get(), "dock_fragment").findPreference("pages_enable_dock").performClick();
        assertEquals(View.VISIBLE, before.mHotseat.getVisibility());

        // The settings made anew, as a change of theme makes them, tell that the home screen reloads.
        settings.recreate();
        idle();
        assertEquals(settings.get().getString(R.string.r9), dialogTitle());

        ProjektLauncher after = backHome(settings, launcher);
        assertNotSame(before, after);
        assertEquals(View.GONE, after.mHotseat.getVisibility());
    }

    @Test
    public void aDockColourPickedShowsBehindTheDockWhenTheLauncherShowsAgain() {
        ActivityController<ProjektLauncher> launcher = TestApps.startLauncher();
        assertNull(((CustomScrimView) launcher.get().scrimView).scrimBitmap);
        ActivityController<SettingsActivity> settings = openSettings(launcher);
        PreferenceFragmentCompat colours = tap(settings.get(), "e3");
        colours.findPreference("pref_dock_background_color_toggle").performClick();
        colours.findPreference("pref_dock_background_color").performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogColorChooserExtKt.setPage(dialog, 1);
        DialogColorChooserExtKt.setArgbColor(dialog, 0xFF123456);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();

        Bitmap dock = ((CustomScrimView) backHome(settings, launcher).scrimView).scrimBitmap;
        assertEquals(0xFF123456, dock.getPixel(dock.getWidth() / 2, dock.getHeight() - 1));
    }

    @Test
    public void aPickedFontShowsInTheSmartspaceAtOnce() throws Exception {
        App.getPreferences().edit().putBoolean("pref_smartspace", true).commit();
        ActivityController<ProjektLauncher> launcher = TestApps.startLauncher();
        Typeface bundled = ResourcesCompat.getFont(launcher.get(), R.font.b);
        assertSame(bundled, ((TextView) launcher.get().smartspaceView.findViewById(R.id.dw)).getTypeface());

        File font = new File(launcher.get().getFilesDir(), "picked.ttf");
        try (InputStream in = launcher.get().getResources().openRawResource(R.font.b);
             OutputStream out = new FileOutputStream(font)) {
            in.transferTo(out);
        }
        ActivityController<SettingsActivity> settings = openSettings(launcher);
        tap(settings.get(), "pa").findPreference("pref_font").performClick();
        Intent picker = shadowOf(settings.get()).getNextStartedActivityForResult().intent;
        shadowOf(settings.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(font)));

        Typeface shown = ((TextView) launcher.get().smartspaceView.findViewById(R.id.dw)).getTypeface();
        assertNotNull(shown);
        assertNotSame(bundled, shown);
    }

    @Test
    public void theReturnAnimationSwitchedOffIsLeftOutWhenTheLauncherShowsAgain() {
        ActivityController<ProjektLauncher> launcher = TestApps.startLauncher();
        assertTrue(((CustomLauncherAppTransitionManagerImpl) launcher.get().appTransitionManager).animateReturnToHome);
        ActivityController<SettingsActivity> settings = openSettings(launcher);
        tap(settings.get(), "cg").findPreference("pref_animate_return_to_home").performClick();

        ProjektLauncher after = backHome(settings, launcher);
        assertFalse(((CustomLauncherAppTransitionManagerImpl) after.appTransitionManager).animateReturnToHome);
    }

    @Test
    public void searchFindsPreferencesEachTimeTheSettingsOpen() {
        ActivityController<ProjektLauncher> launcher = TestApps.startLauncher();
        for (int opening = 0; opening < 2; opening++) {
            ActivityController<SettingsActivity> settings = openSettings(launcher);
            settings.get().findViewById(R.id.lw).performClick();
            idle();
            SearchFragment search = (SearchFragment) page(settings.get());
            search.searchView.setQuery("dock", false);
            idle();
            assertTrue("opening " + opening, search.adapter.getItemCount() > 1);
            backHome(settings, launcher);
        }
    }

    @Test
    public void iconSizesAndLabelsOfTheDesktopDockAndDrawerPagesShowOnTheirIcons() {
        // The first four fill the dock's row on the first start, the fifth goes on the desktop.
        for (String name : new String[]{"Bank", "Chess", "Mail", "Maps", "Notes"}) {
            TestApps.install("com.example." + name.toLowerCase(), name);
        }
        ActivityController<ProjektLauncher> launcher = TestApps.startLauncher();
        ActivityController<SettingsActivity> settings = openSettings(launcher);
        tap(settings.get(), "hn");
        PreferenceFragmentCompat desktop = tap(settings.get(), "workspace_iconography");
        desktop.findPreference("pref_enable_custom_workspace_icon_text_color").performClick();
        slide(desktop.findPreference("pref_custom_workspace_icon_size"), 130);
        desktop.findPreference("pref_enable_icon_multiple_lines_workspace").performClick();
        settings.get().getOnBackPressedDispatcher().onBackPressed();
        idle();
        PreferenceFragmentCompat dock = tap(settings.get(), "dock_iconography");
        dock.findPreference("pref_enable_custom_dock_icon_text_color").performClick();
        slide(dock.findPreference("pref_custom_dock_icon_size"), 120);
        settings.get().getOnBackPressedDispatcher().onBackPressed();
        idle();
        PreferenceFragmentCompat drawer = tap(settings.get(), "appdrawer_iconography");
        drawer.findPreference("pref_enable_custom_icon_text_color").performClick();
        slide(drawer.findPreference("pref_custom_icon_size"), 90);
        slide(drawer.findPreference("pref_custom_icon_text_scale"), 110);

        ProjektLauncher home = backHome(settings, launcher);
        DeviceProfile dp = home.getDeviceProfile();
        BubbleTextView onDesktop = (BubbleTextView) ((CellLayout) home.workspace.getPageAt(0)).getChildAt(0);
        assertEquals((int) (1.3f * dp.iconSizePx), onDesktop.getIconSize());
        assertEquals(2, onDesktop.getMaxLines());
        // The dock's labels are off while its page is on and its label switch is not.
        BubbleTextView inDock = (BubbleTextView) home.mHotseat.pagedView.getCellLayout(0).getChildAt(0);
        assertEquals((int) (1.2f * dp.hotseatIconSizePx), inDock.getIconSize());
        assertEquals("", inDock.getText().toString());
        RecyclerView list = home.appsView.appsContainer;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        BubbleTextView inDrawer = (BubbleTextView) list.getChildAt(0);
        assertEquals((int) (0.9f * dp.allAppsIconSize), inDrawer.getIconSize());
        assertEquals((int) (1.1f * inDrawer.textScale), inDrawer.getTextSize(), 0f);
    }
}
