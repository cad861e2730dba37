/*
 * Holds process-wide launcher state in an Application subclass that stores itself in a static weak
 * reference from its constructor, so static getters can reach preferences, settings and the
 * purchase checker. onCreate starts the purchase connection and relays Sesame connect and
 * disconnect events to the listeners in connectionListeners. It also registers package and
 * connectivity receivers, fills the preference fields and aligns the AppCompat night mode with the
 * chosen theme. resetOnVersionChange compares savedVersion with the build's version number and
 * clears review and purchase-dialog state on a mismatch. It can also restore preferences to their
 * defaults before telling local receivers to reload.
 */
package projekt.launcher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.BillingResponse;
import com.android.launcher3.BillingStateListener;
import com.android.launcher3.ConnectivityReceiver;
import com.android.launcher3.CrashHandler;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherPreferences;
import com.android.launcher3.PurchaseVerifier;
import com.android.launcher3.Settings;
import com.android.launcher3.ThemeHelper;
import com.android.launcher3.ThemeVariant;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ninja.sesame.lib.bridge.v1.SesameFrontend;
import ninja.sesame.lib.bridge.v1.SesameInitOnComplete;

import projekt.launcher.utils.services.ProjektAccessibilityService;

/**
 * Application class holding process-wide launcher state.
 */
public class App extends Application {

  // Weak reference to the running application instance
  public static WeakReference<App> instance;
  public static boolean globalFlag;
  // A locked component unlocked through the lock prompt maps to false until its timer ends
  public static final Map<String, Boolean> lockedComponents = new HashMap<>();
  public static final Set<CountDownTimer> lockTimers = new HashSet<>();
  /**
   * Other code fills this set; onCreate clears it before Sesame init and then calls every member
   * on each connect or disconnect, so listeners added before onCreate are dropped.
   */
  public static final Set<SesameInitOnComplete> connectionListeners = new HashSet<>();
  /**
   * Restarts the process when one of three specific packages is added, changed, removed or
   * replaced; the package name is the scheme-specific part of the package: URI, and intents
   * without data are ignored.
   */
  public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
    @SuppressLint("ApplySharedPref")
    @Override
    public void onReceive(final Context context, final Intent intent) {
      final Uri data = intent.getData();
      if (data == null) {
        return;
      }
      final String packageName = data.getSchemeSpecificPart();
      if ("projekt.hyperion.dock".equals(packageName)) {
        ActionBarHelper.restartProcess();
      } else if (Launcher.GOOGLE_APP_PACKAGE.equals(packageName)) {
        ActionBarHelper.restartProcess();
      } else if ("ninja.sesame.app.edge".equals(packageName)) {
        ActionBarHelper.restartProcess();
      }
    }
  };
  /**
   * Starts at -1 from the constructor; resetOnVersionChange treats any value other than the parsed
   * version number as a version change.
   */
  public int savedVersion;
  public Settings settingsManager;
  public LauncherPreferences contextHelper;
  public ProjektAccessibilityService accessibilityService;
  public SharedPreferences preferences;
  public PurchaseVerifier lifecycleManager;
  /** The answer of the last licence check; PurchaseVerifier sets it. */
  public int billingResponseCode;
  /** Set when a licence answer needs a restart that waits until the launcher is hidden. */
  public static boolean pendingRestart;

  /**
   * Assigns the static reference as soon as the framework constructs the application, so the
   * static getters can be used even before onCreate runs; they assume this object is still
   * reachable.
   */
  public App() {
    instance = new WeakReference<>(this);
    savedVersion = -1;
  }

  /**
   * @return Shared LauncherPreferences instance, created on first use
   */
  public static LauncherPreferences getContextHelper() {
    // Built lazily only if onCreate has not already set it; after onCreate the eagerly built
    // instance is returned.
    if (instance.get().contextHelper == null) {
      instance.get().contextHelper = new LauncherPreferences(instance.get());
    }
    return instance.get().contextHelper;
  }

  /**
   * @return Instance of Launcher: App
   */
  public static App getInstance() {
    return instance.get();
  }

  /**
   * @return PurchaseVerifier instance created in onCreate
   */
  public static PurchaseVerifier getLifecycleManager() {
    return instance.get().lifecycleManager;
  }

  /**
   * @return Shared Settings instance, created on first use
   */
  public static Settings getSettingsManager() {
    // Built on the first call and reused afterwards; nothing in this class creates it eagerly.
    if (instance.get().settingsManager == null) {
      instance.get().settingsManager = new Settings(instance.get());
    }
    return instance.get().settingsManager;
  }

  /**
   * @return Instance of Launcher: SharedPreferences
   */
  public static SharedPreferences getPreferences() {
    // onCreate assigns this field, so this lazy branch only matters for calls made before
    // onCreate.
    if (instance.get().preferences == null) {
      instance.get().preferences = ActionBarHelper.getLauncherPrefs(instance.get());
    }
    return instance.get().preferences;
  }

  public static void resetOnVersionChange() {
    final LauncherAppState appState = LauncherAppState.getInstanceNoCreate();
    if (appState == null) {
      return;
    }

    final Launcher launcher1 = appState.launcher;
    if (launcher1 == null) {
      return;
    }

    final ProjektLauncher launcher = (ProjektLauncher) launcher1;
    // Example: with savedVersion -1 and Launcher.versionNumber "312", -1 != 312, so the dialog key
    // and the two review prefs are removed; parseInt throws NumberFormatException if versionNumber
    // is not a plain integer.
    final int previousVersion = App.getInstance().savedVersion;
    final int versionHolder = Integer.parseInt(Launcher.versionNumber);
    if (previousVersion != versionHolder) {
      ProjektLauncher.dialogKeys.remove("show_purchase_dialog");
      final SharedPreferences.Editor editor = launcher.prefs.edit();
      editor.remove("review_later");
      editor.remove("has_shown_pro_dialog");
      final int versionCode = Integer.parseInt(Launcher.versionNumber);
      // Repeats the version test and adds the reset_after_restart flag, so defaults are restored
      // only when both hold; in either branch the pending removals are applied.
      if (App.getInstance().savedVersion != versionCode
          && launcher.prefs.getBoolean("reset_after_restart", false)) {
        // Restore every preference that differs from its default value
        final Map<String, Object> keys = launcher.prefDefaults;
        for (final Map.Entry<String, Object> entry : keys.entrySet()) {
          final String key = entry.getKey();
          final Object o = entry.getValue();

          // A null default means the key should not exist, so it is removed whatever its stored
          // value.
          if (o == null) {
            editor.remove(key);
            continue;
          }

          if (o instanceof String) {
            final String aString = (String) o;
            // Reading with the default as fallback makes a missing key compare equal, so it is not
            // rewritten; only stored values that differ are overwritten.
            if (!launcher.prefs.getString(key, aString).equals(aString)) {
              editor.putString(key, aString);
            }
            continue;
          }

          if (o instanceof Boolean) {
            final Boolean aBoolean = (Boolean) o;
            if (launcher.prefs.getBoolean(key, aBoolean)
                != aBoolean) {
              editor.putBoolean(key, aBoolean);
            }
            continue;
          }

          if (o instanceof Integer) {
            final Integer anInt = (Integer) o;
            if (launcher.prefs.getInt(key, anInt) != anInt) {
              editor.putInt(key, anInt);
            }
            continue;
          }

          if (o instanceof Set) {
            final Set<String> aSet = (Set<String>) o;
            if (launcher.prefs.getStringSet(key, aSet) != aSet) {
              editor.putStringSet(key, aSet);
            }
          }
        }

        // Clearing the flag in the same edit keeps the restore from running again on a later
        // version mismatch unless the flag is set anew.
        editor.putBoolean("reset_after_restart", false);
        editor.apply();
      } else {
        editor.apply();
      }
    }

    // Deliver the reload action to the locally registered receivers
    final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(launcher);
    // Sent on every call that gets past the launcher checks, whether or not the version changed.
    final Intent intent = new Intent("projekt.launcher.activity.action.RELOAD");
    // Only receivers registered for the action get it; with none, nothing is queued.
    broadcastManager.sendBroadcast(intent);
  }

  /**
   * Returns null instead of throwing when the weak reference has been cleared; the
   * NullPointerException thrown below is caught right away.
   */
  public static Context getAppContext() {
    try {
      if (instance.get() != null) {
        return instance.get().getApplicationContext();
      } else {
        throw new NullPointerException("Invalid state for launcher application class");
      }
    } catch (NullPointerException e) {
      return null;
    }
  }

  @Override public void onCreate() {
    super.onCreate();

    // Created here rather than lazily, so getLifecycleManager returns null if called before
    // onCreate.
    lifecycleManager = new PurchaseVerifier(this);
    lifecycleManager.startConnection(new BillingStateListener() {
      @Override public void onBillingServiceDisconnected() {

      }

      @Override public void onBillingSetupFinished(BillingResponse result) {
        // Purchases are checked only when setup reports response code 0; any other code, and a
        // disconnect, leave them unchecked.
        if (result.responseCode == 0) lifecycleManager.checkPurchases();
      }
    });

    // Sesame Init
    connectionListeners.clear();
    // Each event is forwarded to whatever listeners are in the set at the moment it fires.
    SesameFrontend.init(this, new SesameInitOnComplete() {
      @Override public void onConnect() {
        for (final SesameInitOnComplete listener : connectionListeners) {
          listener.onConnect();
        }
      }

      @Override public void onDisconnect() {
        for (final SesameInitOnComplete listener : connectionListeners) {
          listener.onDisconnect();
        }
      }
    });

    IntentFilter packageFilter = new IntentFilter();
    packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
    packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
    packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
    packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
    // Package broadcasts carry package: URIs, so without this data scheme the filter would match
    // none of the four actions.
    packageFilter.addDataScheme("package");
    registerReceiver(packageReceiver, packageFilter);

    IntentFilter connectivityFilter = new IntentFilter();
    connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    registerReceiver(new ConnectivityReceiver(), connectivityFilter);

    // Assigned eagerly so getPreferences and getContextHelper return these instances instead of
    // building their own.
    preferences = ActionBarHelper.getLauncherPrefs(instance.get());
    contextHelper = new LauncherPreferences(instance.get());

    // Check whether the default night mode is currently "yes"
    int nightMode = AppCompatDelegate.getDefaultNightMode();
    boolean isNightMode = (nightMode == AppCompatDelegate.MODE_NIGHT_YES);

    // Switch the default night mode to match the selected theme mode
    final ThemeVariant themeMode = ThemeHelper.getTheme(this);
    // Ordinal 0 forces night mode off and ordinals 1 to 3 force it on, each only if the current
    // default differs; any other ordinal leaves the mode unchanged.
    switch (themeMode.ordinal()) {
      case 0:
        if (nightMode != AppCompatDelegate.MODE_NIGHT_NO) {
          AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        break;

      case 1:
      case 2:
      case 3:
        if (!isNightMode) {
          AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        break;
    }

    // Install the crash handler only when external storage can be written
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED) {
      // The previous default handler is handed to CrashHandler when it takes over as the default.
      Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
    }
  }
}
