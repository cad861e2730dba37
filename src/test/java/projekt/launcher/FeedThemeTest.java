package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.launcher3.FeedThemeController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedThemeTest {
    @Test
    public void theFeedsThemeAndOptionsFollowThePreferences() {
        App.getPreferences().edit().putString("pref_minus_one_theme", "dark").commit();
        FeedThemeController feed = TestApps.startLauncher().get().feedThemeController;
        assertTrue(feed.feedRenderer.themeBundle.getBoolean("is_background_dark"));
        assertTrue(feed.feedRenderer.themeBundle.containsKey("background_secondary_color_hint"));
        assertEquals(15, feed.feedRenderer.flags);

        // An unknown theme is dropped and the feed follows the launcher's, which is light here
        App.getPreferences().edit().putString("pref_minus_one_theme", "sepia").commit();
        FeedThemeController.updateTheme(feed, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(feed.feedRenderer.themeBundle.getBoolean("is_background_dark"));
        assertFalse(App.getPreferences().contains("pref_minus_one_theme"));

        App.getPreferences().edit().putBoolean("pref_enable_minus_one", false).commit();
        assertEquals(14, feed.feedRenderer.flags);
    }
}
