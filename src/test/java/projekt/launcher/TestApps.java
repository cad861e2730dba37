package projekt.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.IncrementalStatesInfo;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;

import org.robolectric.RuntimeEnvironment;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.compat.LauncherAppsCompat;
import com.android.launcher3.compat.UserManagerCompat;
import com.google.common.collect.Multimap;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Test helper: installs launchable apps on the Robolectric device and starts the launcher. */
public final class TestApps {
    private TestApps() {
    }

    /** Installs a package with one launcher activity and returns that activity's component. */
    public static ComponentName install(String packageName, String label) {
        return install(new ComponentName(packageName, packageName + ".MainActivity"), label);
    }

    /** Installs the component's package with the component as its launcher activity. */
    public static ComponentName install(ComponentName cn, String label) {
        Context context = RuntimeEnvironment.getApplication();
        String packageName = cn.getPackageName();
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.name = label;
        app.nonLocalizedLabel = label;
        app.enabled = true;
        // where an installed app's apk and data are (nothing is written there)
        app.sourceDir = context.getCacheDir() + "/" + packageName + ".apk";
        app.dataDir = context.getCacheDir() + "/" + packageName;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = cn.getClassName();
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = app;
        activity.exported = true;
        activity.enabled = true;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = app;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(cn, filter);
        LauncherActivityInfoInternal internal = new LauncherActivityInfoInternal(activity,
                (IncrementalStatesInfo) null, Process.myUserHandle());
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, internal));
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherInfo);
        return cn;
    }

    /** Removes the package and its launcher activity, as uninstalling it does. */
    public static void uninstall(String packageName) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(packageName);
        Multimap<UserHandle, LauncherActivityInfo> activities =
                ReflectionHelpers.getStaticField(ShadowLauncherApps.class, "activityList");
        activities.get(Process.myUserHandle()).removeIf(info -> packageName.equals(info.getComponentName().getPackageName()));
    }

    /** Starts the HOME activity as the system would and lets its posted work run. */
    public static ActivityController<ProjektLauncher> startLauncher() {
        // Each test has a new Application: the process-wide singletons must not outlive the last one.
        ReflectionHelpers.setStaticField(LauncherAppState.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(LauncherAppsCompat.class, "instance", null);
        ReflectionHelpers.setStaticField(UserManagerCompat.class, "instance", null);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ActivityController<ProjektLauncher> controller =
                Robolectric.buildActivity(ProjektLauncher.class, home).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
