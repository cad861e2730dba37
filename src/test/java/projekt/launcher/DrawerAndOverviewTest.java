package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static projekt.launcher.SettingsTest.idle;
import static projekt.launcher.SettingsTest.nextStarted;
import static projekt.launcher.SettingsTest.openSettings;
import static projekt.launcher.SettingsTest.page;
import static projekt.launcher.SettingsTest.tap;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.LauncherState;
import com.android.launcher3.allapps.AllAppsContainerView;
import com.android.launcher3.folder.Folder;
import com.android.launcher3.folder.FolderIcon;
import com.android.launcher3.views.OptionsPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.layout.OverviewCustomizationFragment;
import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.fragments.layout.pages.DrawerTabFragment;

/** The drawer's tabs and folders and the options popup's items, as their settings pages store them. */
@RunWith(RobolectricTestRunner.class)
public class DrawerAndOverviewTest {

    /** Opens the drawer page's tab or folder list from the launcher's settings. */
    static SettingsActivity openDrawerPage(ProjektLauncher launcher, String key) {
        SettingsActivity settings = openSettings(launcher);
        tap(settings, "hz");
        tap(settings, "drawer_fragment").findPreference(key).performClick();
        idle();
        return settings;
    }

    /** Names a new tab or folder in the page's name dialog. */
    static void name(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ff)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the page's row, ticks the apps on the app page that opens, and saves them. */
    static void pickApps(SettingsActivity settings, int row, String... labels) throws InterruptedException {
        RecyclerView rows = page(settings).requireView().findViewById(R.id.l8);
        rows.getChildAt(row).performClick();
        idle();
        // the app page loads its list in the background
        RecyclerView apps = page(settings).requireView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 500 && (apps.getAdapter() == null || apps.getChildCount() == 0); i++) {
            Thread.sleep(10);
            idle();
        }
        for (int i = 0; i < apps.getChildCount(); i++) {
            View app = apps.getChildAt(i);
            // the tab page's rows name their label i3, the folder page's rows label
            TextView label = app.findViewById(R.id.i3) != null ? app.findViewById(R.id.i3) : app.findViewById(R.id.label);
            if (Arrays.asList(labels).contains(label.getText().toString())) {
                app.performClick();
            }
        }
        settings.findViewById(R.id.ll).performClick();
        idle();
    }

    static List<String> titles(AllAppsContainerView drawer) {
        List<String> titles = new ArrayList<>();
        for (AllAppsContainerView.AdapterItem item : drawer.items) {
            titles.add((item.folderInfo != null ? item.folderInfo.title : item.appInfo.title).toString());
        }
        return titles;
    }

    static Set<String> set(String... titles) {
        return new HashSet<>(Arrays.asList(titles));
    }

    static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void drawerShowsTheTabsOfTheTabsPage() throws InterruptedException {
        TestApps.install("com.example.mail", "Mail");
        TestApps.install("com.example.maps", "Maps");
        TestApps.install("com.example.bank", "Bank");
        ProjektLauncher launcher = TestApps.startLauncher().get();
        SettingsActivity settings = openDrawerPage(launcher, "pages_drawer_tabs");
        DrawerTabFragment tabsPage = (DrawerTabFragment) page(settings);
        tabsPage.showNewTabDialog();
        name("Work");
        pickApps(settings, 0, "Mail", "Maps");

        launcher.stateManager.goToState(LauncherState.ALL_APPS);
        AllAppsContainerView drawer = launcher.appsView;
        assertEquals(Arrays.asList("All apps", "Work"), texts(drawer.tabsView));
        // the tab bar above the list
        assertEquals(drawer.indexOfChild((View) drawer.appsContainer.getParent()) - 1, drawer.indexOfChild(drawer.tabsView));
        assertEquals(set("Bank", "Mail", "Maps"), new HashSet<>(titles(drawer)));
        drawer.tabsView.getChildAt(1).performClick();
        assertEquals(set("Mail", "Maps"), new HashSet<>(titles(drawer)));

        // The tab settings leave the tabbed apps out of the zeroth tab, then hide that tab.
        DrawerTabFragment.SettingsFragment tabSettings = (DrawerTabFragment.SettingsFragment)
                tabsPage.getParentFragmentManager().findFragmentById(R.id.e7);
        tabSettings.findPreference("pref_hide_apps_main_page").performClick();
        launcher.stateManager.goToState(LauncherState.ALL_APPS);
        drawer.tabsView.getChildAt(0).performClick();
        assertEquals(Arrays.asList("Bank"), titles(drawer));
        tabSettings.findPreference("pref_show_zeroth_tab").performClick();
        launcher.stateManager.goToState(LauncherState.ALL_APPS);
        assertEquals(View.GONE, drawer.tabsView.getVisibility());
        assertEquals(set("Mail", "Maps"), new HashSet<>(titles(drawer)));
    }

    @Test
    public void drawerFolderOpensAndStartsItsApps() throws InterruptedException {
        TestApps.install("com.example.mail", "Mail");
        TestApps.install("com.example.maps", "Maps");
        ComponentName bank = TestApps.install("com.example.bank", "Bank");
        ProjektLauncher launcher = TestApps.startLauncher().get();
        SettingsActivity settings = openDrawerPage(launcher, "pages_drawer_folders");
        ((DrawerFolderFragment) page(settings)).showAddFolderDialog();
        name("Tools");
        pickApps(settings, 0, "Bank", "Maps");

        launcher.stateManager.goToState(LauncherState.ALL_APPS);
        AllAppsContainerView drawer = launcher.appsView;
        assertEquals(Arrays.asList("Tools", "Mail"), titles(drawer));
        idle();
        FolderIcon tools = (FolderIcon) drawer.appsContainer.getChildAt(0);
        assertEquals("Tools", tools.iconView.getText().toString());
        tools.performClick();
        AlertDialog open = (AlertDialog) ShadowDialog.getLatestDialog();
        Folder folder = (Folder) ((ViewGroup) open.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals(set("Bank", "Maps"), new HashSet<>(texts(folder)));
        folder.getChildAt(texts(folder).indexOf("Bank")).performClick();
        assertEquals(bank, nextStarted().getComponent());
    }

    @Test
    public void folderIconsPageShowsOnTheIconsOfAnOpenedDrawerFolderOnly() throws InterruptedException {
        TestApps.install("com.example.mail", "Mail");
        TestApps.install("com.example.bank", "Bank");
        HomeScreenPartsTest.prefs().edit().putBoolean("pref_enable_custom_folder_tweaks", true)
                .putInt("pref_custom_folder_icon_size", 110).putInt("pref_custom_folder_icon_text_scale", 120)
                .putBoolean("pref_enable_folder_icon_text", false).commit();
        ProjektLauncher launcher = TestApps.startLauncher().get();
        SettingsActivity settings = openDrawerPage(launcher, "pages_drawer_folders");
        ((DrawerFolderFragment) page(settings)).showAddFolderDialog();
        name("Tools");
        pickApps(settings, 0, "Bank");

        launcher.stateManager.goToState(LauncherState.ALL_APPS);
        idle();
        RecyclerView list = launcher.appsView.appsContainer;
        list.getChildAt(0).performClick();
        AlertDialog open = (AlertDialog) ShadowDialog.getLatestDialog();
        Folder folder = (Folder) ((ViewGroup) open.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        BubbleTextView bank = (BubbleTextView) folder.getChildAt(0);
        DeviceProfile dp = launcher.getDeviceProfile();
        assertEquals((int) (1.1f * dp.folderChildIconSizePx), bank.getIconSize());
        assertEquals((int) (1.2f * dp.folderChildTextSizePx), bank.getTextSize(), 0f);
        assertEquals("", bank.getText().toString());
        BubbleTextView mail = (BubbleTextView) list.getChildAt(1);
        assertEquals(dp.iconSizePx, mail.getIconSize());
        assertEquals("Mail", mail.getText().toString());
    }

    @Test
    public void optionsPopupShowsTheOverviewItemsInTheirOrder() {
        ProjektLauncher launcher = TestApps.startLauncher().get();
        SettingsActivity settings = openSettings(launcher);
        tap(settings, "hz");
        tap(settings, "desktop_fragment").findPreference("pages_overview_customization").performClick();
        idle();
        OverviewCustomizationFragment overview = (OverviewCustomizationFragment) page(settings);
        overview.showAddItemDialog();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner items = add.findViewById(R.id.n8);
        items.getOnItemSelectedListener().onItemSelected(items, null, 1, 1);
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("lock_screen", overview.overviewItems.get(5).split(":")[0]);

        OptionsPopupView popup = OptionsPopupView.show(launcher, 10, 10);
        assertEquals(Arrays.asList("Wallpapers", "Icon pack", "Edit the page", "Settings", "Lock the screen"),
                texts(popup));
        popup.getChildAt(1).performClick();
        assertEquals(launcher.getString(R.string.hh),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle))
                        .getText().toString());
    }

    @Test
    public void drawerListsTheAppsByTheirLabels() {
        TestApps.install("com.example.mail", "Mail");
        TestApps.install("com.example.chess", "chess");
        TestApps.install("com.example.maps", "Maps");
        TestApps.install("com.example.bank", "Bank");
        ProjektLauncher launcher = TestApps.startLauncher().get();
        launcher.stateManager.goToState(LauncherState.ALL_APPS);
        assertEquals(Arrays.asList("Bank", "chess", "Mail", "Maps"), titles(launcher.appsView));
    }
}
