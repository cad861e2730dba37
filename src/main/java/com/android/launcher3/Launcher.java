package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.UserHandle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.android.launcher3.widget.WidgetsBottomSheet;

import java.util.HashMap;
import java.util.List;

import projekt.launcher.R;

/** The home screen activity. */
public class Launcher extends BaseLauncherActivity {
    /** This build's version code, as the manifest gives it. */
    public static final String versionNumber = "1";
    /** The Google app, which provides the page left of the home screen. */
    public static final String GOOGLE_APP_PACKAGE = "com.google.android.googlequicksearchbox";

    public LauncherAppState app;
    public LauncherModel model;
    public LauncherRootView rootView;
    public ViewGroup workspaceContent;
    private DeviceProfile deviceProfile;
    private boolean started;
    /** The home screen's items by app: they keep the titles and icons the user gave them. */
    private final HashMap<Pair<ComponentName, UserHandle>, ShortcutInfo> workspaceItems = new HashMap<>();

    public static Launcher getLauncher(Context context) {
        if (context instanceof Launcher) {
            return (Launcher) context;
        }
        return (Launcher) ((ContextWrapper) context).getBaseContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = LauncherAppState.getInstance(this);
        model = app.model;
        deviceProfile = app.getDeviceProfile(this);
        setContentView(R.layout.launcher);
        rootView = findViewById(R.id.i6);
        workspaceContent = findViewById(R.id.workspace_content);
        app.launcher = this;
        model.startLoader();
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }

    /** Whether the launcher is between onStart and onStop. */
    public boolean isStarted() {
        return started;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (app.launcher == this) {
            app.launcher = null;
        }
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    /** Shows the item's current icon wherever the home screen shows the item. */
    public void updateItemIcon(ItemInfo item) {
        for (int i = 0; i < workspaceContent.getChildCount(); i++) {
            android.view.View child = workspaceContent.getChildAt(i);
            if (child instanceof BubbleTextView && child.getTag() == item) {
                ((BubbleTextView) child).applyFromItemInfo((ItemInfoWithIcon) item);
            }
        }
    }

    /** Shows the apps as icons on the home screen. */
    public void bindApps(List<AppInfo> apps) {
        workspaceContent.removeAllViews();
        for (AppInfo app : apps) {
            ShortcutInfo shortcut = workspaceItems.get(Pair.create(app.componentName, app.user));
            if (shortcut == null) {
                shortcut = new ShortcutInfo(app);
                shortcut.container = -100;
                workspaceItems.put(Pair.create(app.componentName, app.user), shortcut);
            } else {
                shortcut.updateFromApp(app);
            }
            ShortcutInfo item = shortcut;
            BubbleTextView icon = new BubbleTextView(this);
            icon.applyFromItemInfo(item);
            icon.setOnClickListener(v -> startActivity(item.intent));
            icon.setOnLongClickListener(v -> showItemMenu(v, item));
            workspaceContent.addView(icon);
        }
    }

    /** The long-press menu of an item: edit it, or see its app's details, in a bottom sheet. */
    public boolean showItemMenu(View view, ItemInfo item) {
        int[] sheets = {R.layout.edit_bottom_sheet, R.layout.app_info_bottom_sheet};
        PopupMenu menu = new PopupMenu(this, view);
        menu.getMenu().add(0, 0, 0, R.string.item_menu_edit);
        menu.getMenu().add(0, 1, 1, R.string.item_menu_app_info);
        menu.setOnMenuItemClickListener(entry -> {
            WidgetsBottomSheet sheet = (WidgetsBottomSheet) getLayoutInflater()
                    .inflate(sheets[entry.getItemId()], rootView, false);
            sheet.populateAndShow(item);
            return true;
        });
        menu.show();
        return true;
    }

    /** Runs an action that opens something of the app (its store page, its details). */
    public void launchApplication(ComponentName component, Runnable action) {
        action.run();
    }
}
