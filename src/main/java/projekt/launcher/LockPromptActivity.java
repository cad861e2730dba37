/*
 * Shows a biometric prompt for the component named in the "target_component" extra and reports the
 * outcome as the activity result. onCreate reads that extra, looks up the app's label for the
 * prompt text, and starts authentication with callbacks on the main executor. On success the
 * component's entry in App.lockedComponents is set to false, and the fingerprint_lock_timeout
 * preference decides whether that entry is dropped or tied to a LockCountDownTimer. The activity
 * then finishes with RESULT_OK; on error it shows a toast and finishes with RESULT_CANCELED.
 */
package projekt.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import com.android.launcher3.BaseLauncherActivity;
import com.android.launcher3.LockCountDownTimer;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class LockPromptActivity extends BaseLauncherActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // A missing extra fails the null check below and ends onCreate with an exception, and
            // the cast expects a ComponentName.
            Parcelable parcelableExtra = getIntent().getParcelableExtra(
                    "target_component");
            Intrinsics.checkNotNull(parcelableExtra);
            Intrinsics.checkNotNullExpressionValue(parcelableExtra,
                    "intent.getParcelableExtr\u2026EXTRA_TARGET_COMPONENT)!!");
            final ComponentName cn = (ComponentName) parcelableExtra;
            PackageManager pm = getPackageManager();
            // getApplicationInfo throws the checked NameNotFoundException when the package is not
            // installed; the catch at the end rethrows it unchanged.
            CharSequence appName = pm.getApplicationLabel(
                    getPackageManager().getApplicationInfo(cn.getPackageName(), 0));
            Intrinsics.checkNotNullExpressionValue(appName,
                    "packageManager.getApplic\u2026nInfo(cn.packageName, 0))");

            // Callbacks run on the main thread, so they can show toasts and finish the activity
            // directly.
            Executor mainExecutor = ContextCompat.getMainExecutor(this);
            BiometricPrompt prompt = new BiometricPrompt(this,
                    mainExecutor /* executor */,
                    new BiometricPrompt.AuthenticationCallback() {

                @Override
                public void onAuthenticationError(int errorCode,
                                                  CharSequence errString) {
                    Intrinsics.checkNotNullParameter(errString, "errString");

                    // Error codes 7 and 9 (lockouts) get the app's own message
                    Toast text = errorCode == 7 ||
                            errorCode == 9 ?
                                Toast.makeText(LockPromptActivity.this,
                                        R.string.rg,
                            Toast.LENGTH_SHORT) :
                                Toast.makeText(LockPromptActivity.this, errString,
                                        Toast.LENGTH_SHORT);
                    text.show();
                    // Every error reported here ends the activity with RESULT_CANCELED after the
                    // toast.
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }

                @Override
                public void onAuthenticationSucceeded(
                        BiometricPrompt.AuthenticationResult result) {
                    Intrinsics.checkNotNullParameter(result, "result");

                    // The flattened component string is the key used both in lockedComponents and
                    // for the timer.
                    String key = cn.flattenToString();
                    App.lockedComponents.remove(key);
                    App.lockedComponents.put(key, false);
                    String value = App.getPreferences()
                            .getString("fingerprint_lock_timeout", "-1");
                    Intrinsics.checkNotNull(value);
                    Intrinsics.checkNotNullExpressionValue(value,
                            "prefs.getString(KEY_FING\u2026T_LOCK_COUNTDOWN, \"-1\")!!");
                    // The preference holds whole minutes as a string, and a non-integer value
                    // makes parseInt throw. With the default "-1", the entry set just above is
                    // removed again. With "5", the delay becomes 300000 ms.
                    long delayMins = Integer.parseInt(value);
                    if (delayMins < 0) {
                        App.lockedComponents.remove(key);
                    } else {
                        long delay = TimeUnit.MINUTES.toMillis(delayMins);
                        // The same delay is passed for both time arguments, together with the key
                        // the timer acts on.
                        CountDownTimer countDownTimer = new LockCountDownTimer(delay,
                                delay, key);
                        App.lockTimers.remove(countDownTimer);
                        App.lockTimers.add(countDownTimer);
                        countDownTimer.start();
                    }
                    Intent data = new Intent();
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            });

            BiometricPrompt.PromptInfo.Builder builder =
                    new BiometricPrompt.PromptInfo.Builder();
            // The app label is substituted into both the title format string and the subtitle
            // format string.
            builder.setTitle(String.format(
                    getString(R.string.cm), appName));
            builder.setSubtitle(String.format(
                    getString(R.string.cn), appName));
            builder.setNegativeButtonText(getString(
                    android.R.string.cancel));
            BiometricPrompt.PromptInfo promptInfo = builder.build();
            prompt.authenticate(promptInfo);
        } catch (Throwable thrown) {
            // Checked and unchecked throwables are rethrown unchanged, so onCreate needs no throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
