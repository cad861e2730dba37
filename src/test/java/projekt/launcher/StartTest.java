package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.ResultCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import projekt.launcher.providers.LauncherKeyService;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void bootsToTheHomeScreenUnpaid() {
        ProjektLauncher launcher = TestApps.startLauncher().get();
        assertEquals(launcher, LauncherAppState.getInstanceNoCreate().launcher);
        // the light theme, the default, turns night mode off
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        App app = App.getInstance();
        assertNotEquals(Integer.parseInt(ResultCodes.expectedCode), app.billingResponseCode);
        Intent keyService = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LauncherKeyService.class.getName(), keyService.getComponent().getClassName());
        assertFalse(app.lifecycleManager.billingClient.isReady());
    }
}
