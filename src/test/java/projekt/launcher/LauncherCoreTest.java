package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.view.View;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.LauncherPreferences;
import com.android.launcher3.ShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.providers.DrawerFolderInfo;

@RunWith(RobolectricTestRunner.class)
public class LauncherCoreTest {
    @Test
    public void homeScreenShowsInstalledApps() {
        TestApps.install("com.example.mail", "Mail");
        ProjektLauncher launcher = TestApps.startLauncher().get();
        assertEquals("Mail", IconsTest.iconOf(launcher, "Mail").getText().toString());
    }

    @Test
    public void drawerTabsSurviveTheJsonRoundTrip() {
        TestApps.startLauncher();
        DrawerFolderInfo tab = new DrawerFolderInfo();
        tab.setTitle("Work");
        tab.tabId = 7;
        ShortcutInfo mail = new ShortcutInfo();
        mail.title = "Mail";
        mail.componentName = "com.example.mail/.MainActivity";
        tab.add(mail);
        tab.listeners.add(null);
        List<DrawerFolderInfo> tabs = new ArrayList<>();
        tabs.add(tab);
        App.getContextHelper().setDrawerTabs(ActionBarHelper.createValueConverter().toJson(tabs));

        DrawerFolderInfo loaded = ActionBarHelper.loadDrawerTabs().get(0);
        assertEquals("Work", loaded.title.toString());
        assertEquals(7, loaded.tabId);
        assertTrue("listeners are not saved", loaded.listeners.isEmpty());
        assertEquals(ComponentName.unflattenFromString("com.example.mail/.MainActivity"),
                loaded.contents.get(0).intent.getComponent());
    }

    @Test
    public void corruptDrawerFoldersAreReset() {
        TestApps.startLauncher();
        App.getContextHelper().setDrawerFolders("{not json");
        assertTrue(ActionBarHelper.loadDrawerFolders().isEmpty());
        assertEquals("", App.getContextHelper().prefs.getString("drawer_folders", null));
    }

    @Test
    public void tabIdsAreHandedOutOnce() {
        TestApps.startLauncher();
        List<DrawerFolderInfo> tabs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            tabs.add(new DrawerFolderInfo());
        }
        tabs.get(0).tabId = 5;
        App.getContextHelper().setDrawerTabs(ActionBarHelper.createValueConverter().toJson(tabs));
        ActionBarHelper.assignDrawerTabIds();
        List<DrawerFolderInfo> loaded = ActionBarHelper.loadDrawerTabs();
        assertEquals(5, loaded.get(0).tabId);
        assertNotEquals(-1, loaded.get(1).tabId);
        assertNotEquals(loaded.get(1).tabId, loaded.get(2).tabId);
        assertEquals(101, ActionBarHelper.nextDrawerTabId());
        assertEquals(102, ActionBarHelper.nextDrawerTabId());
    }

    @Test
    public void scaledPreferencesNeedTheirToggle() {
        TestApps.startLauncher();
        LauncherPreferences prefs = App.getContextHelper();
        prefs.prefs.edit().putInt("pref_custom_icon_size", 85).commit();
        assertEquals(1f, prefs.getIconSize(), 0f);
        prefs.prefs.edit().putBoolean("pref_enable_custom_icon_text_color", true).commit();
        assertEquals(0.85f, prefs.getIconSize(), 0.0001f);
    }

    @Test
    public void unknownIconShapeIsDropped() {
        TestApps.startLauncher();
        LauncherPreferences prefs = App.getContextHelper();
        prefs.prefs.edit().putString("pref_override_icon_shape", "M0 0 L1 1").commit();
        assertEquals("", prefs.getOverrideIconShape());
        assertFalse(prefs.prefs.contains("pref_override_icon_shape"));
    }

    @Test
    public void blurFollowsItsPreferences() {
        ProjektLauncher launcher = TestApps.startLauncher().get();
        assertFalse(ActionBarHelper.isDockBlurEnabled(launcher));
        App.getContextHelper().prefs.edit().putBoolean("pages_enable_dock_blur", true)
                .putBoolean("pages_enable_drawer_blur", true).commit();
        assertTrue(ActionBarHelper.isDockBlurEnabled(launcher));
        assertTrue(ActionBarHelper.isDrawerBlurEnabled(launcher));
        assertFalse("needs the recents service", ActionBarHelper.isOverviewBlurEnabled(launcher));
    }
}
