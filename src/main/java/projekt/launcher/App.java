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

import com.android.launcher3.B0BdMgDCzk7xgjnLr;
import com.android.launcher3.HT3z9WQ39BG;
import com.android.launcher3.KeB6KbYetFyEmzCH8GWLg2;
import com.android.launcher3.NIXoqW0sq9gBRh4IsaLBu;
import com.android.launcher3.NhQ5M4O5CZi3kd2DUL8bO58J6cgd;
import com.android.launcher3.QWa73w9erygVeGoyt6KY;
import com.android.launcher3.R1YoyoLJrtqVvNt483qid1zOvd5;
import com.android.launcher3.V4AJInRdHV;
import com.android.launcher3.aveoVienPe10Gi;
import com.android.launcher3.bR5dMp0KxK0xoQE3hnXoU8fiShG;
import com.android.launcher3.ejGGQTWTnE;
import com.android.launcher3.gxW4piZPAt;
import com.android.launcher3.nSzcrRI51F72XzsPq2e7r9Cf6F;
import com.android.launcher3.p2vfbYIpI0G;
import com.android.launcher3.ybK2ERi6k5Oy7TkeogMuurhoqJO;
import com.android.launcher3.zCz4plvVyIkftwpqP;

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
  public static final Map<String, Boolean> booleanFlags = new HashMap<>();
  public static final Set<CountDownTimer> countDownTimers = new HashSet<>();
  public static final Set<SesameInitOnComplete> connectionListeners = new HashSet<>();
  /**
   * The filter registered in onCreate uses the "package" scheme, so the scheme-specific part of
   * the data URI is the package name. Changes to these three packages all lead to the same call.
   * Any other package, or an intent with no data, is ignored.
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
        NhQ5M4O5CZi3kd2DUL8bO58J6cgd.BduvIsazhT();
      } else if (R1YoyoLJrtqVvNt483qid1zOvd5.UbEz0DhLqh.equals(packageName)) {
        NhQ5M4O5CZi3kd2DUL8bO58J6cgd.BduvIsazhT();
      } else if ("ninja.sesame.app.edge".equals(packageName)) {
        NhQ5M4O5CZi3kd2DUL8bO58J6cgd.BduvIsazhT();
      }
    }
  };
  public int savedVersion;
  public ejGGQTWTnE settingsManager;
  public p2vfbYIpI0G contextHelper;
  public ProjektAccessibilityService accessibilityService;
  public SharedPreferences preferences;
  public V4AJInRdHV lifecycleManager;

  public App() {
    instance = new WeakReference<>(this);
    // -1 makes the first resetOnVersionChange call treat the state as a version change, unless the
    // parsed version is also -1.
    savedVersion = -1;
  }

  /**
   * @return Shared p2vfbYIpI0G instance, created on first use
   */
  public static p2vfbYIpI0G getContextHelper() {
    if (instance.get().contextHelper == null) {
      instance.get().contextHelper = new p2vfbYIpI0G(instance.get());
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
   * @return V4AJInRdHV instance created in onCreate
   */
  public static V4AJInRdHV getLifecycleManager() {
    return instance.get().lifecycleManager;
  }

  /**
   * @return Shared ejGGQTWTnE instance, created on first use
   */
  public static ejGGQTWTnE getSettingsManager() {
    if (instance.get().settingsManager == null) {
      instance.get().settingsManager = new ejGGQTWTnE(instance.get());
    }
    return instance.get().settingsManager;
  }

  /**
   * @return Instance of Launcher: SharedPreferences
   */
  public static SharedPreferences getPreferences() {
    if (instance.get().preferences == null) {
      instance.get().preferences = NhQ5M4O5CZi3kd2DUL8bO58J6cgd.NgvE357aXKDJeeU(instance.get());
    }
    return instance.get().preferences;
  }

  /**
   * Does nothing until the launcher state and its launcher exist. After that, the RELOAD broadcast
   * is always queued, whether or not the version changed.
   */
  public static void resetOnVersionChange() {
    final KeB6KbYetFyEmzCH8GWLg2 appState = KeB6KbYetFyEmzCH8GWLg2.QmfythhQ4ffHAQ1;
    if (appState == null) {
      return;
    }

    final NIXoqW0sq9gBRh4IsaLBu launcher1 = appState.wWk1A4PNqUNKw;
    if (launcher1 == null) {
      return;
    }

    final ProjektLauncher launcher = (ProjektLauncher) launcher1;
    final int previousVersion = App.getInstance().savedVersion;
    // parseInt throws NumberFormatException if the value is not a plain decimal integer.
    final int versionHolder = Integer.parseInt(nSzcrRI51F72XzsPq2e7r9Cf6F.UbEz0DhLqh);
    if (previousVersion != versionHolder) {
      ProjektLauncher.dialogKeys.remove("show_purchase_dialog");
      final SharedPreferences.Editor editor = launcher.prefs.edit();
      editor.remove("review_later");
      editor.remove("has_shown_pro_dialog");
      final int versionCode = Integer.parseInt(nSzcrRI51F72XzsPq2e7r9Cf6F.UbEz0DhLqh);
      // Preferences are restored only if "reset_after_restart" was set. The flag is cleared in the
      // same apply(), so the restore runs once per request.
      if (App.getInstance().savedVersion != versionCode
          && launcher.prefs.getBoolean("reset_after_restart", false)) {
        // Restore every preference that differs from its default value
        final Map<String, Object> keys = launcher.prefDefaults;
        for (final Map.Entry<String, Object> entry : keys.entrySet()) {
          final String key = entry.getKey();
          final Object o = entry.getValue();

          // A null default means the key has no default value and is removed.
          if (o == null) {
            editor.remove(key);
            continue;
          }

          if (o instanceof String) {
            final String aString = (String) o;
            // Only values that differ from the default are written, so unchanged keys are not
            // touched. Default types other than String, Boolean, Integer or Set are left as they
            // are.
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

        editor.putBoolean("reset_after_restart", false);
        // apply() writes asynchronously. Later reads in this process already see the new values.
        editor.apply();
      }
    }

    // Deliver the reload action to the locally registered receivers
    final aveoVienPe10Gi broadcastManager = aveoVienPe10Gi.UbEz0DhLqh(launcher);
    final Intent intent = new Intent("projekt.launcher.activity.action.RELOAD");
    // Matching and queueing happen under the manager's lock, so the receiver table and pending
    // queue cannot change mid-scan.
    synchronized (broadcastManager.wWk1A4PNqUNKw) {
      final String action = intent.getAction();
      final String type = intent.resolveTypeIfNeeded(broadcastManager.UbEz0DhLqh.getContentResolver());
      final Uri data = intent.getData();
      final String scheme = intent.getScheme();
      final Set<String> categories = intent.getCategories();
      final boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
      if (debug) {
        Log.v("LocalBroadcastManager",
            "Resolving type " + type + " scheme " + scheme + " of intent " + intent);
      }

      // If no receiver is registered for the action, nothing is queued and no message is sent.
      final ArrayList receivers = broadcastManager.aDHrGQBtzVnuR.get(intent.getAction());
      if (receivers == null) {
        return;
      }
      if (debug) {
        Log.v("LocalBroadcastManager", "Action list: " + receivers);
      }

      ArrayList<aveoVienPe10Gi.XgCEKykJVXqmsVbaVU6Fo6U> matches = null;
      for (int i = 0; i < receivers.size(); i++) {
        final aveoVienPe10Gi.XgCEKykJVXqmsVbaVU6Fo6U receiver =
            (aveoVienPe10Gi.XgCEKykJVXqmsVbaVU6Fo6U) receivers.get(i);
        if (debug) {
          Log.v("LocalBroadcastManager", "Matching against filter " + receiver.UbEz0DhLqh);
        }

        // This flag marks a receiver already collected for this intent. It stops one receiver from
        // being added twice when it appears more than once in the list.
        if (receiver.aDHrGQBtzVnuR) {
          if (debug) {
            Log.v("LocalBroadcastManager", "  Filter's target already added");
          }
          continue;
        }

        final int match = receiver.UbEz0DhLqh.match(action, type, scheme, data, categories,
            "LocalBroadcastManager");
        if (match >= 0) {
          if (debug) {
            Log.v("LocalBroadcastManager",
                "  Filter matched!  match=0x" + Integer.toHexString(match));
          }
          if (matches == null) {
            matches = new ArrayList<>();
          }
          matches.add(receiver);
          receiver.aDHrGQBtzVnuR = true;
        } else if (debug) {
          final String reason;
          switch (match) {
            case IntentFilter.NO_MATCH_CATEGORY:
              reason = "category";
              break;
            case IntentFilter.NO_MATCH_ACTION:
              reason = "action";
              break;
            case IntentFilter.NO_MATCH_DATA:
              reason = "data";
              break;
            case IntentFilter.NO_MATCH_TYPE:
              reason = "type";
              break;
            default:
              reason = "unknown reason";
              break;
          }
          Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
        }
      }

      if (matches != null) {
        // The flags are reset so the next broadcast starts with every receiver unmarked.
        for (int i = 0; i < matches.size(); i++) {
          matches.get(i).aDHrGQBtzVnuR = false;
        }
        broadcastManager.q3o9sutCYMPx2X7BQfdegB98UklVq.add(
            new aveoVienPe10Gi.trHMZpSWj5c(intent, matches));
        // Only one message 1 is kept pending. Each queued broadcast is added to the list, so
        // repeated calls do not stack messages.
        if (!broadcastManager.OSANWVPAxTTWDJMHo7LSao.hasMessages(1)) {
          broadcastManager.OSANWVPAxTTWDJMHo7LSao.sendEmptyMessage(1);
        }
      }
    }
  }

  public static Context getAppContext() {
    try {
      // When the weak reference is empty, the thrown exception is caught below. Callers get null
      // instead of an exception and must check for it.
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

    lifecycleManager = new V4AJInRdHV(this);
    lifecycleManager.lzL9UzSn1V(new bR5dMp0KxK0xoQE3hnXoU8fiShG() {
      @Override public void wWk1A4PNqUNKw() {

      }

      @Override public void UbEz0DhLqh(HT3z9WQ39BG result) {
        // Only a result code of 0 triggers the follow-up call. Other codes are ignored.
        if (result.UbEz0DhLqh == 0) lifecycleManager.OSANWVPAxTTWDJMHo7LSao();
      }
    });

    // Sesame Init
    connectionListeners.clear();
    SesameFrontend.init(this, new SesameInitOnComplete() {
      @Override public void onConnect() {
        // A listener must not add itself to or remove itself from connectionListeners inside a
        // callback. Changing a HashSet while iterating throws ConcurrentModificationException.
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
    // Package broadcasts carry a package: URI. Without this scheme the filter would match no
    // package intent.
    packageFilter.addDataScheme("package");
    registerReceiver(packageReceiver, packageFilter);

    IntentFilter connectivityFilter = new IntentFilter();
    connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    registerReceiver(new QWa73w9erygVeGoyt6KY(), connectivityFilter);

    preferences = NhQ5M4O5CZi3kd2DUL8bO58J6cgd.NgvE357aXKDJeeU(instance.get());
    contextHelper = new p2vfbYIpI0G(instance.get());

    // Check whether the default night mode is currently "yes"
    int nightMode = B0BdMgDCzk7xgjnLr.OSANWVPAxTTWDJMHo7LSao;
    boolean isNightMode = (nightMode == 2);

    // Switch the default night mode to match the selected theme mode
    final gxW4piZPAt themeMode = gxW4piZPAt.wWk1A4PNqUNKw(this);
    // The default mode is written only when it differs from the wanted value, so repeated starts
    // do not set it again. Ordinal 0 selects value 1, ordinals 1 to 3 select value 2, and any
    // other ordinal leaves it unchanged.
    switch (themeMode.ordinal()) {
      case 0:
        if (isNightMode) {
          B0BdMgDCzk7xgjnLr.bsTzj2dNZTU0GZ036weK4PW(1);
        }
        break;

      case 1:
      case 2:
      case 3:
        if (!isNightMode) {
          B0BdMgDCzk7xgjnLr.bsTzj2dNZTU0GZ036weK4PW(2);
        }
        break;
    }

    // Install the crash handler only when external storage can be written
    if (ybK2ERi6k5Oy7TkeogMuurhoqJO.UbEz0DhLqh(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED) {
      // Replaces the default handler for every thread in the process.
      Thread.setDefaultUncaughtExceptionHandler(new zCz4plvVyIkftwpqP());
    }
  }
}
