package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.LauncherAppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import projekt.launcher.activities.google.AppLaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher with the app locked and taps its icon; returns the prompt's intent. */
    private static Intent tapLockedApp(ProjektLauncher launcher, String label) {
        shadowOf(launcher).getNextStartedActivity();
        IconsTest.iconOf(launcher, label).performClick();
        return shadowOf(launcher).getNextStartedActivityForResult().intent;
    }

    private static LockPromptActivity prompt(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        LockPromptActivity activity = Robolectric.buildActivity(LockPromptActivity.class, intent)
                .setup().get();
        idle();
        return activity;
    }

    private static ComponentName lockedApp(String timeout) {
        ComponentName bank = TestApps.install("com.example.bank", "Bank");
        App.getContextHelper().prefs.edit().putBoolean("fingerprint_lock", true)
                .putStringSet("locked_apps", Collections.singleton(bank.flattenToString()))
                .putString("fingerprint_lock_timeout", timeout).commit();
        return bank;
    }

    @Test
    public void lockedAppOpensAfterAuthenticationAndStaysUnlocked() {
        ComponentName bank = lockedApp("5");
        ProjektLauncher launcher = TestApps.startLauncher().get();
        Intent request = tapLockedApp(launcher, "Bank");
        assertEquals(LockPromptActivity.class.getName(), request.getComponent().getClassName());

        LockPromptActivity activity = prompt(request);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(Boolean.FALSE, App.lockedComponents.get(bank.flattenToString()));
        assertEquals(1, App.lockTimers.size());

        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(bank, shadowOf(launcher).getNextStartedActivity().getComponent());
        // While unlocked, the next tap opens it at once.
        tapLockedAppExpectingLaunch(launcher, bank);
    }

    private static void tapLockedAppExpectingLaunch(ProjektLauncher launcher, ComponentName app) {
        launcher.workspace.getFirstMatch((info, view) -> app.equals(info.getTargetComponent())).performClick();
        assertEquals(app, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void lockoutCancelsWithTheAppsMessage() {
        ComponentName bank = lockedApp("5");
        ProjektLauncher launcher = TestApps.startLauncher().get();
        LockPromptActivity activity = prompt(tapLockedApp(launcher, "Bank"));
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Lockout");
        idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.rg), ShadowToast.getTextOfLatestToast());
        assertNull(App.lockedComponents.get(bank.flattenToString()));
    }

    @Test
    public void withoutTimeoutTheAppLocksAgainAtOnce() {
        ComponentName bank = lockedApp("-1");
        ProjektLauncher launcher = TestApps.startLauncher().get();
        LockPromptActivity activity = prompt(tapLockedApp(launcher, "Bank"));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(App.lockedComponents.containsKey(bank.flattenToString()));
        assertTrue(App.lockTimers.isEmpty());
    }

    @Test
    public void searchResultStartsTheAppItNames() {
        ComponentName maps = TestApps.install("com.example.maps", "Maps");
        TestApps.install("com.example.mail", "Mail");
        TestApps.startLauncher();
        Uri uri;
        try (Cursor results = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://projekt.launcher.appssearch/search_suggest_query/map"),
                null, null, null, null)) {
            assertEquals(1, results.getCount());
            results.moveToFirst();
            uri = Uri.parse(results.getString(
                    results.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));
        }

        AppLaunchActivity activity = Robolectric.buildActivity(AppLaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        assertEquals(maps, shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void packageUpdateClearsTheIconCache() {
        TestApps.install("com.example.mail", "Mail");
        TestApps.startLauncher();
        LauncherAppState state = LauncherAppState.getInstanceNoCreate();
        assertFalse(state.iconCache.cache.isEmpty());
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        idle();
        assertTrue(state.iconCache.cache.isEmpty());
    }
}
