package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieTask;
import com.android.launcher3.AppInfo;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.HotseatCellLayout;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherState;
import com.android.launcher3.Workspace;
import com.android.launcher3.allapps.AllAppsContainerView;
import com.android.quickstep.TouchInteractionService;
import com.google.android.apps.nexuslauncher.allapps.PredictionRowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLauncherApps;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import projekt.launcher.activities.IntroActivity;
import projekt.launcher.utils.CustomAppFilter;
import projekt.launcher.views.CustomScrimView;
import projekt.launcher.views.HotseatPagedView;
import projekt.launcher.views.qsb.HotseatQsbWidget;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenPartsTest {
    static SharedPreferences prefs() {
        return App.getContextHelper().prefs;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dockShowsItsPagesAndLongPressOpensTheOptions() {
        prefs().edit().putInt("pref_hotseat_pages", 2).commit();
        ProjektLauncher launcher = TestApps.startLauncher().get();
        HotseatPagedView pages = launcher.mHotseat.pagedView;
        assertEquals(2, pages.getChildCount());
        assertTrue(pages.getPageAt(1) instanceof HotseatCellLayout);
        assertTrue(pages.performLongClick());
        assertNotNull(launcher.rootView.findViewById(R.id.options_popup));

        // In the drawer the dock's long-press does nothing.
        launcher.onBackPressed();
        launcher.stateManager.goToState(LauncherState.ALL_APPS);
        assertFalse(pages.performLongClick());
    }

    @Test
    public void scrimFollowsTheDrawerBackgroundAndDockColour() {
        prefs().edit().putBoolean("pref_enable_custom_drawer_background", true)
                .putInt("pref_custom_drawer_background_color", 0xFF112233)
                .putInt("pref_drawer_opacity_level", 50)
                .putBoolean("pref_dock_background_color_toggle", true)
                .putInt("pref_dock_background_color", 0xFF445566).commit();
        ProjektLauncher launcher = TestApps.startLauncher().get();
        CustomScrimView scrim = (CustomScrimView) launcher.scrimView;
        assertEquals(Color.argb(127, 0x11, 0x22, 0x33), scrim.scrimColor);
        assertNotNull("dock background built after the first layout", scrim.scrimBitmap);
        assertEquals(launcher.mHotseat.getHeight(), scrim.scrimBitmap.getHeight());
        assertEquals(0xFF445566, scrim.scrimBitmap.getPixel(scrim.scrimBitmap.getWidth() / 2,
                scrim.scrimBitmap.getHeight() - 1));

        assertEquals(launcher.getDeviceProfile().heightPx, scrim.scrimTop, 0f);
        launcher.stateManager.goToState(LauncherState.ALL_APPS);
        assertEquals(0f, scrim.scrimTop, 0f);
    }

    @Test
    public void predictionRowFollowsItsPreferencesAndTheLaunches() {
        TestApps.install("com.example.alpha", "Alpha");
        TestApps.install("com.example.beta", "Beta");
        prefs().edit().putBoolean("pref_show_predictions", true)
                .putString("app_search_prediction_divider", "o").commit();
        ProjektLauncher launcher = TestApps.startLauncher().get();
        PredictionRowView row = launcher.findViewById(R.id.ks);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(PredictionRowView.DividerType.LINE, row.dividerType);
        assertEquals(View.VISIBLE, row.dividerView.getVisibility());
        assertEquals(launcher.model.apps.get(0).title,
                ((BubbleTextView) row.contentView.getChildAt(0)).getText().toString());

        // The app started most moves to the front.
        AppInfo second = launcher.model.apps.get(1);
        launcher.startActivitySafely(new View(launcher), second.getIntent(), second);
        idle();
        assertEquals(second.title, ((BubbleTextView) row.contentView.getChildAt(0)).getText().toString());

        prefs().edit().putBoolean("pref_show_predictions", false).commit();
        idle();
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(0, row.getRowHeight());
    }

    @Test
    public void unknownPredictionDividerFallsBackToTheLabel() {
        prefs().edit().putBoolean("pref_show_predictions", true)
                .putString("app_search_prediction_divider", "zigzag").commit();
        ProjektLauncher launcher = TestApps.startLauncher().get();
        PredictionRowView row = launcher.findViewById(R.id.ks);
        assertEquals(PredictionRowView.DividerType.ALL_APPS_LABEL, row.dividerType);
        assertNotNull(row.labelLayout);
        assertFalse(prefs().contains("app_search_prediction_divider"));
    }

    @Test
    public void hiddenAppIsLeftOutOfTheDrawer() {
        ComponentName mail = TestApps.install("com.example.mail", "Mail");
        TestApps.install("com.example.maps", "Maps");
        ProjektLauncher launcher = TestApps.startLauncher().get();
        assertEquals(2, launcher.appsView.items.length);

        CustomAppFilter.setAppHidden(launcher, mail.flattenToString(), true);
        AllAppsContainerView.AdapterItem[] items = launcher.appsView.items;
        assertEquals(1, items.length);
        assertEquals("Maps", items[0].appInfo.title.toString());
        assertEquals(1, launcher.appsView.appsContainer.getAdapter().getItemCount());
    }

    @Test
    public void hiddenAppLeavesThePredictionRow() {
        ComponentName mail = TestApps.install("com.example.mail", "Mail");
        TestApps.install("com.example.maps", "Maps");
        prefs().edit().putBoolean("pref_show_predictions", true).commit();
        ProjektLauncher launcher = TestApps.startLauncher().get();
        PredictionRowView row = launcher.findViewById(R.id.ks);
        assertEquals(2, row.contentView.getChildCount());

        CustomAppFilter.setAppHidden(launcher, mail.flattenToString(), true);
        assertEquals(1, row.contentView.getChildCount());
        assertEquals("Maps", ((BubbleTextView) row.contentView.getChildAt(0)).getText().toString());
    }

    @Test
    public void searchBarShowsInTheDockOrOnTheDesktopWithTheChosenGAndSearches() {
        prefs().edit().putBoolean("pref_show_search_bar_colored_g", true).commit();
        ProjektLauncher launcher = TestApps.startLauncher().get();
        HotseatQsbWidget bar = (HotseatQsbWidget) launcher.smartspaceDock.getChildAt(0);
        assertEquals(View.VISIBLE, bar.logo.getVisibility());
        assertNotNull(bar.logo.getColorFilter());
        assertEquals(0, launcher.smartspaceWorkspace.getChildCount());
        bar.performClick();
        assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());

        prefs().edit().putBoolean("pref_show_dock_search_bar", false)
                .putBoolean("pref_show_workspace_search_bar", true)
                .putBoolean("pref_show_search_bar_colored_g", false).commit();
        assertEquals(0, launcher.smartspaceDock.getChildCount());
        bar = (HotseatQsbWidget) launcher.smartspaceWorkspace.getChildAt(0);
        assertEquals(View.GONE, bar.logo.getVisibility());
    }

    @Test
    public void workspacePageIndicatorFollowsItsModeAndStyle() {
        TestApps.install("com.example.mail", "Mail");
        ActivityController<ProjektLauncher> controller = TestApps.startLauncher();
        Workspace workspace = controller.get().workspace;
        assertEquals("dots", workspace.pageIndicatorStyle);
        Bitmap shown = drawn(workspace);
        int y = shown.getHeight() - workspace.getPaddingBottom() / 2;
        assertEquals(Color.WHITE, shown.getPixel(shown.getWidth() / 2, y));
        assertEquals(0, shown.getPixel(2, y));

        prefs().edit().putString("page_indicator_style", "line").commit();
        controller.pause().resume();
        assertEquals(Color.WHITE, drawn(workspace).getPixel(2, y));

        prefs().edit().putString("page_indicator_mode", "hidden").commit();
        controller.pause().resume();
        assertNull(workspace.pageIndicatorStyle);
        assertEquals(0, workspace.getPaddingBottom());
    }

    /** The titles of the items that a page of icons holds. */
    private static List<CharSequence> titles(CellLayout page) {
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            titles.add(((ItemInfo) page.getChildAt(i).getTag()).title.toString());
        }
        return titles;
    }

    @Test
    public void firstStartFillsTheDockWhichKeepsItsAppsAfterARestartAndTheReset() {
        for (String name : new String[]{"Bank", "Chess", "Mail", "Maps", "Notes"}) {
            TestApps.install("com.example." + name.toLowerCase(), name);
        }
        ProjektLauncher launcher = TestApps.startLauncher().get();
        CellLayout dock = launcher.mHotseat.pagedView.getCellLayout(0);
        assertEquals(Arrays.asList("Bank", "Chess", "Mail", "Maps"), titles(dock));
        assertEquals(Arrays.asList("Notes"), titles((CellLayout) launcher.workspace.getPageAt(0)));
        dock.getChildAt(1).performClick();
        assertEquals("com.example.chess", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());

        // An app added later goes on the desktop, after a restart too.
        TestApps.install("com.example.atlas", "Atlas");
        ProjektLauncher restarted = TestApps.startLauncher().get();
        assertEquals(titles(dock), titles(restarted.mHotseat.pagedView.getCellLayout(0)));
        assertEquals(Arrays.asList("Notes", "Atlas"), titles((CellLayout) restarted.workspace.getPageAt(0)));

        restarted.model.resetWorkspace();
        assertEquals("Atlas", titles(TestApps.startLauncher().get().mHotseat.pagedView.getCellLayout(0)).get(0));
    }

    @Test
    public void appsInstalledOrRemovedWhileRunningReachTheDrawerAndTheDesktopWhileTheSwitchIsOn() {
        prefs().edit().putBoolean("pages_enable_dock", false).commit();
        TestApps.install("com.example.bank", "Bank");
        TestApps.install("com.example.mail", "Mail");
        ProjektLauncher launcher = TestApps.startLauncher().get();
        ShadowLauncherApps launcherApps = shadowOf(launcher.getSystemService(LauncherApps.class));

        TestApps.install("com.example.chess", "Chess");
        launcherApps.notifyPackageAdded("com.example.chess");
        idle();
        assertEquals(Arrays.asList("Bank", "Chess", "Mail"), drawerTitles(launcher));
        assertEquals(Arrays.asList("Bank", "Mail", "Chess"), titles((CellLayout) launcher.workspace.getPageAt(0)));

        TestApps.uninstall("com.example.bank");
        launcherApps.notifyPackageRemoved("com.example.bank");
        idle();
        assertEquals(Arrays.asList("Chess", "Mail"), drawerTitles(launcher));
        assertEquals(Arrays.asList("Mail", "Chess"), titles((CellLayout) launcher.workspace.getPageAt(0)));

        // With "Add new apps to the home screen" off a new app shows in the drawer only.
        prefs().edit().putBoolean("pref_add_icon_to_home", false).commit();
        TestApps.install("com.example.notes", "Notes");
        launcherApps.notifyPackageAdded("com.example.notes");
        idle();
        assertEquals(Arrays.asList("Chess", "Mail", "Notes"), drawerTitles(launcher));
        assertEquals(Arrays.asList("Mail", "Chess"), titles((CellLayout) launcher.workspace.getPageAt(0)));
        ProjektLauncher restarted = TestApps.startLauncher().get();
        assertEquals(Arrays.asList("Chess", "Mail", "Notes"), drawerTitles(restarted));
        assertEquals(Arrays.asList("Mail", "Chess"), titles((CellLayout) restarted.workspace.getPageAt(0)));
    }

    private static List<String> drawerTitles(ProjektLauncher launcher) {
        List<String> titles = new ArrayList<>();
        for (AllAppsContainerView.AdapterItem item : launcher.appsView.items) {
            titles.add(item.appInfo.title.toString());
        }
        return titles;
    }

    @Test
    public void desktopPagesHoldItsRowsTimesColumnsAndASwipeMovesToTheNext() {
        prefs().edit().putBoolean("pages_enable_dock", false)
                .putInt("pref_desktop_rows", 3).putInt("pref_desktop_columns", 4).commit();
        for (int i = 10; i < 25; i++) {
            TestApps.install("com.example.app" + i, "App " + i);
        }
        ProjektLauncher launcher = TestApps.startLauncher().get();
        Workspace workspace = launcher.workspace;
        assertEquals(2, workspace.getChildCount());
        assertEquals(12, ((CellLayout) workspace.getPageAt(0)).getChildCount());
        assertEquals(3, ((CellLayout) workspace.getPageAt(1)).getChildCount());

        int width = workspace.getWidth();
        float y = workspace.getTop() + workspace.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (float[] touch : new float[][]{{MotionEvent.ACTION_DOWN, 0.9f}, {MotionEvent.ACTION_MOVE, 0.6f},
                {MotionEvent.ACTION_MOVE, 0.2f}, {MotionEvent.ACTION_UP, 0.2f}}) {
            launcher.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) touch[0], touch[1] * width, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        workspace.computeScroll(); // as the next frame does
        assertEquals(1, workspace.currentPage);
        assertEquals(width, workspace.getScrollX());
        // The indicator stays under the page shown and marks its second dot.
        Bitmap shown = Bitmap.createBitmap(width, workspace.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shown);
        canvas.translate(-workspace.getScrollX(), 0);
        workspace.draw(canvas);
        int dotY = shown.getHeight() - workspace.getPaddingBottom() / 2;
        int gap = workspace.getPaddingBottom();
        assertEquals(Color.WHITE, shown.getPixel(width / 2 + gap / 2, dotY));
        assertTrue(Color.alpha(shown.getPixel(width / 2 - gap / 2, dotY)) < 255);
    }

    /** The view as it draws itself once the posted work has run. */
    static Bitmap drawn(View view) {
        idle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void immersiveModeHidesTheChosenBars() {
        prefs().edit().putString("status_navigation_bars", "nav_only").commit();
        ActivityController<ProjektLauncher> controller = TestApps.startLauncher();
        View decor = controller.get().getWindow().getDecorView();
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility()
                & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));

        prefs().edit().putString("status_navigation_bars", "show_both").commit();
        controller.pause().resume();
        assertEquals(0, decor.getSystemUiVisibility()
                & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
    }

    @Test
    public void recentsToggleClosesTheOptionsPopup() throws Exception {
        ProjektLauncher launcher = TestApps.startLauncher().get();
        assertTrue(launcher.mHotseat.pagedView.performLongClick());
        IBinder recents = Robolectric.setupService(TouchInteractionService.class).onBind(new Intent());
        recents.transact(TouchInteractionService.TRANSACTION_OVERVIEW_TOGGLE, Parcel.obtain(), Parcel.obtain(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(launcher.rootView.findViewById(R.id.options_popup));
    }

    @Test
    public void returnHomeGrowsBackIntoTheStartedIcon() {
        TestApps.install("com.example.mail", "Mail");
        ActivityController<ProjektLauncher> controller = TestApps.startLauncher();
        ProjektLauncher launcher = controller.get();
        View icon = IconsTest.iconOf(launcher, "Mail");
        icon.performClick();
        assertTrue(launcher.isForceInvisible());

        controller.pause().resume();
        assertFalse(launcher.isForceInvisible());
        assertNull(launcher.appTransitionManager.sourceView);
        assertTrue("starts at the window's size", icon.getScaleX() > 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, icon.getScaleX(), 0f);
    }

    @Test
    public void introShowsOnTheFirstStartOnly() {
        LottieTask.EXECUTOR = Runnable::run;
        ProjektLauncher launcher = TestApps.startLauncher().get();
        Intent intro = shadowOf(launcher).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());

        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(App.getPreferences().getBoolean("pref_first_start", true));
        assertTrue(activity.isFinishing());

        ProjektLauncher second = TestApps.startLauncher().get();
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
