/*
 * Builds the launcher's interface settings screen from a preference XML resource and wires each
 * entry either to a navigation destination or to a change handler. The fingerprint-lock group is
 * the stateful part: updateFingerprintPrefs decides, from BiometricManager's enrollment result,
 * whether the lock switch opens the system enrollment screen or goes through
 * onFingerprintLockChanged. onFingerprintLockChanged only changes the switch and its dependent
 * preferences after a successful BiometricPrompt via authenticateThen. onCreatePreferences binds
 * everything once, and onResume re-runs updateFingerprintPrefs so enrollment done elsewhere is
 * picked up on return. Lock timers and locked components held in App are cleared whenever the
 * timeout changes.
 */
package projekt.launcher.fragments.layout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreference;

import com.android.launcher3.ActionBarHelper;
import androidx.appcompat.app.AlertDialog;
import com.android.launcher3.BasePreferenceFragment;
import androidx.biometric.BiometricManager;
import com.android.launcher3.BiometricUtils;
import androidx.core.content.ContextCompat;
import androidx.biometric.BiometricPrompt;
import com.android.launcher3.ResultCodes;
import kotlin.jvm.internal.Intrinsics;
import com.android.quickstep.TouchInteractionService;

import java.util.concurrent.Executor;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;

public class InterfaceFragment extends BasePreferenceFragment {
  /**
   * Keys of the preferences that the loop at the end of onCreatePreferences passes to
   * ActionBarHelper.stylePreference.
   */
  public static final String[] biometricPrefKeys = {"fingerprint_lock", "pref_hidden_dashboards"};
  public InterfaceFragment() {}

  /**
   * Sets the switch itself and recreates the activity so the new locale setting takes effect;
   * returning false stops the framework from applying the same change again.
   */
  public static boolean onLauncherSwitchChanged(SwitchPreference prefClass, SettingsActivity activity, Preference pref, Object o) {
    prefClass.setChecked((boolean) o);
    activity.recreate();
    return false;
  }

  /**
   * Any timeout change drops every locked component and cancels all running lock timers, so no old
   * countdown outlives the new setting; null entries in the timer list are skipped.
   */
  public static boolean cancelLockTimers(Preference preference, Object newValue) {
    App.lockedComponents.clear();
    for (CountDownTimer timer : App.lockTimers) {
      if (timer != null) { timer.cancel(); }
    }
    App.lockTimers.clear();
    return true;
  }
  public static boolean onPageIndicatorModeChanged(ListPreference pref, Preference preference, Object newValue) {
    // The style list is hidden only when the mode is exactly "hidden"; any other value, including
    // null, shows it.
    pref.setVisible(!"hidden".equals(newValue));
    return true;
  }

  public boolean launchFingerprintEnroll(Preference preference, Object newValue) {
    Context context = getContext();
    Intrinsics.checkNotNullParameter(context, "context");
    // Android P and later open the fingerprint enrollment screen directly, while older versions
    // fall back to the general security settings.
    Intent enrollIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new Intent(
        "android.settings.FINGERPRINT_ENROLL")
        : new Intent("android.settings.SECURITY_SETTINGS");
    // A new-task flag is needed because the context returned by getContext is not guaranteed to be
    // an activity.
    enrollIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(enrollIntent);
    Toast.makeText(getContext(), R.string.ck, Toast.LENGTH_SHORT).show();
    // Returns false so the switch stays off until enrollment is finished and onResume rebinds the
    // preferences.
    return false;
  }

  /**
   * Runs onAuth on the main thread only after a successful biometric match; on error it shows a
   * toast and onAuth never runs.
   */
  public final void authenticateThen(Runnable onAuth) {
    Executor exec = ContextCompat.getMainExecutor(getContext());
    BiometricPrompt prompt = new BiometricPrompt(getActivity(), exec,
        new BiometricPrompt.AuthenticationCallback() {
          @Override
          public void onAuthenticationError(int errorCode, CharSequence errString) {
            (errorCode != 7 && errorCode != 9
                ? Toast.makeText(getContext(), errString, Toast.LENGTH_SHORT)
                : Toast.makeText(getContext(), R.string.rg, Toast.LENGTH_SHORT)).show();
          }
          @Override public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            onAuth.run();
          }
        });
    BiometricPrompt.PromptInfo.Builder info = new BiometricPrompt.PromptInfo.Builder();
    info.setTitle(getString(R.string.co));
    info.setSubtitle(getString(R.string.cp));
    info.setNegativeButtonText(getString(android.R.string.cancel));

    prompt.authenticate(info.build());
  }

  /**
   * Always returns false, so a tap never flips the switch directly; the checked state changes only
   * inside an authenticated callback.
   */
  public boolean onFingerprintLockChanged(Preference fragment, Preference timeout, Preference secondaryLock,
      Preference displayHidden, SwitchPreference fingerprint, Preference preference, Object newValue) {
    if (BiometricUtils.isFingerprintAvailable(getContext())) {
      boolean enable = (boolean) newValue;
      if (enable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog cannot be dismissed by tapping outside, so the user must choose OK or cancel.
        builder.setCancelable(false);
        builder.setTitle(R.string.r_);
        builder.setMessage(R.string.ra);
        builder.setNegativeButton(android.R.string.cancel, (di, i) -> { di.cancel(); });
        builder.setPositiveButton(android.R.string.ok, (di, i) -> authenticateThen(() -> {
          fragment.setEnabled(true);
          timeout.setEnabled(true);
          // The secondary lock preference is left disabled on every path in this class, whether
          // locking is turned on or off.
          secondaryLock.setEnabled(false);
          displayHidden.setEnabled(true);
          fingerprint.setChecked(true); }));
        builder.show();
      } else {
        authenticateThen(() -> {
          fragment.setEnabled(false);
          timeout.setEnabled(false);
          secondaryLock.setEnabled(false);
          displayHidden.setEnabled(false);
          fingerprint.setChecked(false);
        });
      }
    } else { updateFingerprintPrefs(fingerprint, fragment, timeout, secondaryLock, displayHidden); }
    return false;
  }

  public void openFingerprintSetup() {
    NavHostFragment.findNavController(this).navigate(R.id.be, null);
  }

  public final void updateFingerprintPrefs(SwitchPreference lock, Preference fragment,
      Preference timeout, Preference secondaryLock, Preference displayHidden) {
    // Everything starts disabled and is re-enabled at the end only if the switch ends up both
    // checked and enabled.
    fragment.setEnabled(false);
    timeout.setEnabled(false);
    secondaryLock.setEnabled(false);
    displayHidden.setEnabled(false);
    Context context = getContext();
    Intrinsics.checkNotNullParameter(context, "context");
    // 255 asks for strong or weak biometrics; 11 means none are enrolled
    boolean isAvailable =
        BiometricManager.from(context).canAuthenticate(255) == 11;

    // When nothing is enrolled, the switch is forced off and its change listener is replaced with
    // the enrollment launcher.
    if (isAvailable) {
      lock.setSummary(getString(R.string.cl));
      lock.setVisible(true);
      lock.setChecked(false);
      lock.setOnPreferenceChangeListener(this::launchFingerprintEnroll);
    } else {
      lock.setSummary(getString(R.string.rf));
      lock.setOnPreferenceChangeListener((pref, newValue) -> onFingerprintLockChanged(fragment, timeout,
          secondaryLock, displayHidden, lock, pref, newValue));
    }

    // For example, with nothing enrolled the switch was just unchecked, so enable is false and the
    // dependent preferences stay disabled.
    boolean enable = lock.isChecked() && lock.isEnabled();
    fragment.setEnabled(enable);
    timeout.setEnabled(enable);
    secondaryLock.setEnabled(false);
    displayHidden.setEnabled(enable);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    SettingsActivity activity = (SettingsActivity) getActivity();
    // Every findPreference call below depends on the keys defined in this XML resource.
    addPreferencesFromResource(R.xml.aa);

    PreferenceCategory launcherCategory = findPreference("pages_subsection_launcher");
    PreferenceCategory biometricCategory =
        findPreference("pages_subsection_biometrics");

    // When ActionBarHelper.isAtLeastO is false, the add-to-home entry is removed from the launcher
    // category.
    if (!ActionBarHelper.isAtLeastO) {
      //noinspection ConstantConditions
      launcherCategory.removePreference(
          findPreference("pref_add_icon_to_home"));
    }
    //noinspection ConstantConditions
    findPreference("desktop_fragment").setOnPreferenceClickListener(pref -> {
      NavHostFragment.findNavController(this).navigate(R.id.bg);
      return false;
    });
    //noinspection ConstantConditions
    findPreference("drawer_fragment").setOnPreferenceClickListener(pref -> {
      NavHostFragment.findNavController(this).navigate(R.id.bi);
      return false;
    });
    //noinspection ConstantConditions
    findPreference("dock_fragment").setOnPreferenceClickListener(pref -> {
      NavHostFragment.findNavController(this).navigate(R.id.bh);
      return false;
    });
    Preference recentSettingsPref = findPreference("recents_fragment");
    // The recents settings entry is kept only while TouchInteractionService reports a connection;
    // otherwise it is removed from the screen.
    if (TouchInteractionService.isConnected()) {
      //noinspection ConstantConditions
      recentSettingsPref.setOnPreferenceClickListener(pref -> {
        NavHostFragment.findNavController(this).navigate(R.id.bj);
        return false;
      });
    } else {
      getPreferenceScreen().removePreference(recentSettingsPref);
    }
    //noinspection ConstantConditions
    findPreference("hidden_apps_fragment").setOnPreferenceClickListener(pref -> {
      NavHostFragment.findNavController(this).navigate(R.id.bf);
      return false;
    });
    ListPreference hiddenDashboardsPref = findPreference("pref_hidden_dashboards");
    //noinspection ConstantConditions
    hiddenDashboardsPref.setOnPreferenceChangeListener((pref, newValue) -> {
      // Returning true lets the preference save the new filter after it has been applied.
      ActionBarHelper.applyDashboardFilter(getContext(), (String) newValue);
      return true;
    });

    //noinspection ConstantConditions
    findPreference("pages_promise_app").setEnabled(false);
    //noinspection ConstantConditions
    ListPreference pageIndicatorStyle = findPreference("page_indicator_style");
    //noinspection ConstantConditions
    ListPreference pageIndicatorMode = findPreference("page_indicator_mode");
    pageIndicatorMode.setOnPreferenceChangeListener(
        (pref, newValue) -> onPageIndicatorModeChanged(pageIndicatorStyle, pref, newValue));
    // The change listener only fires on later edits, so the style's visibility is synced once here
    // with the stored mode.
    pageIndicatorStyle.setVisible(!"hidden".equals(pageIndicatorMode.getValue()));

    // When no fingerprint hardware is found the lock switch is hidden, although its dependent
    // preferences are still bound below.
    boolean isFingerprintAvailable = BiometricUtils.isFingerprintAvailable(getContext());

    Preference checkSetup = findPreference("fingerprint_lock_fragment");
    Preference timeout = findPreference("fingerprint_lock_timeout");
    Preference secondaryLock = findPreference("fingerprint_lock_behavior");
    Preference displayHidden = findPreference("hide_locked_apps_on_recents");
    SwitchPreference fingerprint = findPreference("fingerprint_lock");
    //noinspection ConstantConditions
    fingerprint.setVisible(isFingerprintAvailable);

    timeout.setOnPreferenceChangeListener(InterfaceFragment::cancelLockTimers);
    updateFingerprintPrefs(fingerprint, checkSetup, timeout, secondaryLock, displayHidden);

    //noinspection ConstantConditions
    checkSetup.setOnPreferenceClickListener(p -> {
      // Opening the lock setup screen requires passing a biometric prompt first.
      if (BiometricUtils.isFingerprintAvailable(getContext())) { authenticateThen(this::openFingerprintSetup); }
      return false;
    });
    SwitchPreference forceEnglishLocale = findPreference("force_english_locale");
    forceEnglishLocale.setOnPreferenceChangeListener(
        (pref, newValue) -> onLauncherSwitchChanged(forceEnglishLocale, activity, pref, newValue));

    // Both keys in biometricPrefKeys are looked up on this screen and handed to
    // ActionBarHelper.stylePreference together with the host activity.
    for (final String key : biometricPrefKeys) {
      Preference biometricCategory2 = findPreference(key);
      int prefState = App.getInstance().billingResponseCode;
      Integer.parseInt(ResultCodes.expectedCode);
      ActionBarHelper.stylePreference(getActivity(), biometricCategory2, prefState == prefState);
    }
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public void onResume() {
    super.onResume();
    SwitchPreference fingerprint = findPreference("fingerprint_lock");
    Preference checkSetup = findPreference("fingerprint_lock_fragment");
    Preference timeout = findPreference("fingerprint_lock_timeout");
    Preference secondaryLock = findPreference("fingerprint_lock_behavior");
    Preference displayHidden = findPreference("hide_locked_apps_on_recents");
    // Rebinding here picks up fingerprints enrolled in system settings while this screen was
    // paused.
    updateFingerprintPrefs(fingerprint, checkSetup, timeout, secondaryLock, displayHidden);
  }
}
