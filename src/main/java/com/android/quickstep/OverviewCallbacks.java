package com.android.quickstep;

import android.content.Context;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.popup.PopupContainerWithArrow;
import com.android.launcher3.views.OptionsPopupView;

import projekt.launcher.R;

/**
 * What the launcher does when the system's recents shows the overview. The class used is named by
 * R.string.overview_callbacks_class.
 */
public class OverviewCallbacks {
    private static OverviewCallbacks instance;

    public static OverviewCallbacks get(Context context) {
        if (instance == null) {
            instance = ActionBarHelper.getOverrideObject(OverviewCallbacks.class,
                    context.getApplicationContext(), R.string.overview_callbacks_class);
        }
        return instance;
    }

    /** Closes the launcher's own windows before the overview shows: its open floating views. */
    public void closeAllWindows() {
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        Launcher launcher = app == null ? null : app.launcher;
        if (launcher == null) {
            return;
        }
        OptionsPopupView.closeOpenPopup(launcher);
        PopupContainerWithArrow popup = PopupContainerWithArrow.getOpen(launcher);
        if (popup != null) {
            popup.close();
        }
    }

    /** Told when the overview goes back to its first task. */
    public void onResetOverview() {
    }
}
