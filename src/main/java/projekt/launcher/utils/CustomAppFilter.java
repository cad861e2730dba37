/*
 * Decides which app components the launcher shows, hiding any whose flattened component name is
 * stored in either of two string sets in shared preferences, plus the launcher's own component.
 * The static setters copy a stored set, add or remove one name, write it back with a synchronous
 * commit, then enqueue a reload task for every user profile so the app lists pick up the change.
 * shouldShow reads both sets again on every call.
 */
package projekt.launcher.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.UserHandle;

import com.android.launcher3.AppFilter;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.UserTask;
import com.android.launcher3.compat.UserManagerCompat;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import projekt.launcher.App;
import projekt.launcher.ProjektLauncher;

public class CustomAppFilter extends AppFilter {

    public final ComponentName launcherComponent;

    public CustomAppFilter(Context context) {
        launcherComponent = new ComponentName(context, ProjektLauncher.class);
    }

    public static void saveHiddenApps(Set<String> set) {
        SharedPreferences.Editor editor = App.getContextHelper().prefs.edit();
        editor.putStringSet("all_apps_hide", set);
        // commit writes synchronously, so the new set is stored before any reload that follows
        // reads it.
        editor.commit();
    }

    public static void reloadAppsForProfiles(Context context) {
        LauncherModel model = LauncherAppState.getInstance(context).model;
        List<UserHandle> allUsers = UserManagerCompat.getInstance(context).getUserProfiles();
        for (UserHandle user : allUsers) {
            // One task with code 8 is enqueued per profile returned by getUserProfiles.
            model.enqueueTask(new UserTask(8, user));
        }
    }

    public static Set<String> getHiddenApps() {
        // Returns an empty set when nothing has been saved under this key yet.
        return App.getContextHelper().prefs.getStringSet("all_apps_hide", new LinkedHashSet<>());
    }

    public static void setAppHidden(Context ctx, String name, boolean enable) {
        // If hiding then add, if unhiding then remove
        Set<String> hiddenSet = new LinkedHashSet<>(getHiddenApps());
        // The copy made above is what gets modified, since a set returned by getStringSet must not
        // be changed in place; an UnsupportedOperationException is ignored, leaving the set
        // unchanged.
        try {
            if (enable) hiddenSet.add(name);
            else hiddenSet.remove(name);
        } catch (UnsupportedOperationException ignored) {}
        // Save it back to preferences
        saveHiddenApps(hiddenSet);
        // Reload apps to update the list in-app
        reloadAppsForProfiles(ctx);
    }

    public static boolean isAppHidden(ComponentName cn) {
        return getHiddenApps().contains(cn.flattenToString());
    }

    public static void setHiddenOnDashboard(Context context, String name, boolean enable) {
        // If hiding then add, if unhiding then remove
        Set<String> hiddenSet = new LinkedHashSet<>(App.getContextHelper().prefs
                .getStringSet("all_dashboards_hide", new LinkedHashSet<>()));
        // Adding a name already present or removing one that is absent leaves the set as it was,
        // so repeated calls are harmless.
        if (enable) {
            hiddenSet.add(name);
        } else {
            hiddenSet.remove(name);
        }
        // Save it back to preferences
        SharedPreferences.Editor editor = App.getContextHelper().prefs.edit();
        editor.putStringSet("all_dashboards_hide", hiddenSet);
        editor.commit();
        // Reload apps to update the list in-app
        reloadAppsForProfiles(context);
    }

    @Override
    public boolean shouldShow(ComponentName cn) {
        // Entries are matched against cn.flattenToString(), e.g. "pkg/pkg.MainActivity", so stored
        // names must use that format or they never hide anything.
        return !isAppHidden(cn) && !App.getContextHelper().prefs
                .getStringSet("all_dashboards_hide", new LinkedHashSet<>()).contains(cn.flattenToString())
                && !cn.equals(launcherComponent);
    }
}
