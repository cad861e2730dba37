package com.android.launcher3;

import android.appwidget.AppWidgetHost;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.UserHandle;
import android.util.Pair;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.android.launcher3.allapps.AllAppsContainerView;
import com.android.launcher3.views.OptionsPopupView;
import com.android.launcher3.widget.WidgetsBottomSheet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import projekt.launcher.App;
import projekt.launcher.LockPromptActivity;
import projekt.launcher.R;
import projekt.launcher.views.HotseatPagedView;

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
    /** The wallpaper's scroll position: it stays at its start whatever page the home screen shows. */
    public float wallpaperOffsetX = 0f;
    public float wallpaperOffsetY = 0.5f;
    /** Set while a screen draws the home screen into a snapshot. */
    public boolean isSkipRendering;
    private DeviceProfile deviceProfile;
    private boolean started;
    /** The home screen's items by app: they keep the titles and icons the user gave them. */
    private final HashMap<Pair<ComponentName, UserHandle>, ShortcutInfo> workspaceItems = new HashMap<>();

    /** The home screen's parts (res/layout/launcher.xml) and what drives them. */
    public Workspace workspace;
    public Hotseat mHotseat;
    public AllAppsContainerView appsView;
    public ScrimView scrimView;
    public LauncherStateManager stateManager;
    public LauncherTouchController touchController;
    /** Runs the gestures' actions set in the settings: double taps, swipes down, two-finger ones. */
    public SwipeGestureHandler gestureHandler;
    public LauncherAppTransitionManagerImpl appTransitionManager;
    /** The dots of the apps' notifications on their icons (see NotificationListener). */
    public NotificationController notificationController;
    /** Widgets being picked: their loads, their host, and the layer their views wait in. */
    public final WidgetController widgetController = new WidgetController();
    public AppWidgetHost appWidgetHost;
    public ViewGroup widgetContainer;
    /** The item moved through accessibility actions. */
    public final ItemState itemState = new ItemState();
    /** The overview's panel, shown again when the overview resets; the system shows the recent apps. */
    public View overviewController;
    private UserEventDispatcher userEventDispatcher;
    /** Set from an app's start here until the launcher shows again. */
    private boolean forceInvisible;
    private boolean dragging;
    private static final int REQUEST_UNLOCK = 1;
    private static final int APPWIDGET_HOST_ID = 1024;
    /** A locked app waiting for LockPromptActivity's answer, and the view it was started from. */
    private Intent pendingLaunch;
    private View pendingLaunchView;

    /** The app's theme hooks, which its FeedThemeController sets. */
    public ThemeCallbacks themeCallbacks;
    private final List<OnDeviceProfileChangeListener> deviceProfileChangeListeners = new ArrayList<>();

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
        userEventDispatcher = ActionBarHelper.getOverrideObject(UserEventDispatcher.class, this,
                R.string.user_event_dispatcher_class);
        stateManager = new LauncherStateManager(this);
        touchController = new LauncherTouchController(this);
        gestureHandler = new SwipeGestureHandler(this, true);
        setContentView(R.layout.launcher);
        rootView = findViewById(R.id.i6);
        workspaceContent = findViewById(R.id.workspace_content);
        workspace = (Workspace) workspaceContent;
        mHotseat = findViewById(R.id.hotseat);
        // The dock takes its size now; the system's insets, when they come, add the navigation bar's.
        mHotseat.setInsets(rootView.insets);
        appsView = findViewById(R.id.apps_view);
        scrimView = findViewById(R.id.scrim_view);
        appTransitionManager = ActionBarHelper.getOverrideObject(
                LauncherAppTransitionManagerImpl.class, this, R.string.app_transition_manager_class);
        rootView.setOnDragListener(this::onDrag);
        stateManager.goToState(LauncherState.NORMAL);
        setUpPieces();
        app.launcher = this;
        workspaceItems.putAll(model.loadWorkspace());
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

    /** What the notification dots, widgets, overview and folder shapes need from the launcher. */
    private void setUpPieces() {
        notificationController = new NotificationController(this);
        appWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
        widgetContainer = rootView;
        overviewController = new OverviewPanel(this);
        FolderShapeLoader.initialize(this);
    }

    public View getOverviewPanel() {
        return overviewController;
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    /**
     * Registers a listener for changes of the device profile. The profile is made once per
     * activity (a configuration change makes a new activity), so none has been sent yet.
     */
    public void addOnDeviceProfileChangeListener(OnDeviceProfileChangeListener listener) {
        deviceProfileChangeListeners.add(listener);
    }

    /** Shows the item's current icon wherever the home screen shows the item. */
    public void updateItemIcon(ItemInfo item) {
        View icon = workspace.getFirstMatch(new WorkspaceTagPredicate(workspace, item));
        if (icon instanceof BubbleTextView) {
            ((BubbleTextView) icon).applyFromItemInfo((ItemInfoWithIcon) item);
        }
    }

    /** Shows the apps as icons in the dock and on the home screen's pages. */
    public void bindApps(List<AppInfo> apps) {
        // On a first start (nothing in launcher.db yet) the first apps fill the shown dock's first row.
        boolean firstLayout = workspaceItems.isEmpty();
        int dockApps = firstLayout && mHotseat.getVisibility() == View.VISIBLE ? deviceProfile.inv.numHotseatColumns : 0;
        List<ShortcutInfo> items = new ArrayList<>();
        for (AppInfo app : apps) {
            ShortcutInfo shortcut = workspaceItems.get(Pair.create(app.componentName, app.user));
            // After the first layout a new app gets a desktop icon only while pref_add_icon_to_home is on.
            if (shortcut == null && !firstLayout
                    && !App.getContextHelper().prefs.getBoolean("pref_add_icon_to_home", true)) {
                continue;
            }
            if (shortcut == null) {
                shortcut = new ShortcutInfo(app);
                shortcut.container = items.size() < dockApps ? -101 : -100;
                workspaceItems.put(Pair.create(app.componentName, app.user), shortcut);
            } else {
                shortcut.updateFromApp(app);
            }
            items.add(shortcut);
        }
        // The items keep the places launcher.db gave them, page by page, and new ones come after them.
        items.sort(Comparator.comparing((ShortcutInfo item) -> item.cellX < 0).thenComparingInt(item -> item.screenId)
                .thenComparingInt(item -> item.cellY).thenComparingInt(item -> item.cellX));
        HotseatPagedView dock = mHotseat.pagedView;
        for (int i = 0; i < dock.getChildCount(); i++) {
            dock.getCellLayout(i).removeAllViews();
        }
        int dockCells = dock.getCellLayout(0).countX * dock.getCellLayout(0).countY * dock.getChildCount();
        // The dock's items stay in it while it has room for them; the others fill the desktop's pages.
        List<ShortcutInfo> desktopItems = new ArrayList<>();
        int docked = 0;
        for (ShortcutInfo item : items) {
            if (item.container == -101 && docked < dockCells) {
                bindItem(item, docked++, dock);
            } else {
                item.container = -100;
                desktopItems.add(item);
            }
        }
        InvariantDeviceProfile inv = deviceProfile.inv;
        workspace.setPageCount(Math.max(1, (desktopItems.size() + inv.numRows * inv.numColumns - 1)
                / (inv.numRows * inv.numColumns)));
        for (int i = 0; i < desktopItems.size(); i++) {
            bindItem(desktopItems.get(i), i, workspace);
        }
        model.updateItemsInDatabase(items);
        appsView.setApps(apps);
    }

    /** Puts the item's icon in the pages' index-th cell, counted row by row and page by page. */
    private void bindItem(ShortcutInfo item, int index, PagedView<?> pages) {
        CellLayout page = (CellLayout) pages.getPageAt(0);
        item.screenId = index / (page.countX * page.countY);
        item.cellX = index % page.countX;
        item.cellY = index / page.countX % page.countY;
        BubbleTextView icon = new BubbleTextView(this);
        icon.applyFromItemInfo(item);
        // The desktop or dock icons' page: label shown or not, icon and label sizes, label lines
        icon.setCustomTextEnabled(item.container == -101 ? App.getContextHelper().isDockIconTextEnabled()
                : App.getContextHelper().isWorkspaceIconTextEnabled(), false);
        LauncherUtils.applyIconLayout(icon, true);
        icon.setOnClickListener(v -> startActivitySafely(v, item.intent, item));
        icon.setOnLongClickListener(v -> showItemMenu(v, item));
        ((CellLayout) pages.getPageAt(item.screenId)).addView(icon);
    }

    public UserEventDispatcher getUserEventDispatcher() {
        return userEventDispatcher;
    }

    public boolean isInState(LauncherState state) {
        return stateManager.currentState == state;
    }

    public boolean isInOverview() {
        return isInState(LauncherState.OVERVIEW);
    }

    public boolean isForceInvisible() {
        return forceInvisible;
    }

    /** Whether the home screen is in one of the touch states of LauncherFlags. */
    public boolean hasFlag(int flag) {
        int flags = (isInState(LauncherState.NORMAL) ? 0 : LauncherFlags.TOUCH_BLOCKED)
                | (rootView.findViewById(R.id.options_popup) != null ? LauncherFlags.CONSUME_TOUCH : 0);
        return (flags & flag) != 0;
    }

    /** Whether a drag (the platform's drag and drop) is going on over the home screen. */
    public boolean isDragging() {
        return dragging;
    }

    private boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
            dragging = true;
        } else if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
            dragging = false;
        }
        return event.getAction() == DragEvent.ACTION_DRAG_STARTED;
    }

    /**
     * Starts an app from the view v. With the fingerprint lock on, a locked app that is not
     * unlocked for the moment asks LockPromptActivity first.
     */
    public boolean startActivitySafely(View v, Intent intent, ItemInfo item) {
        ComponentName cn = intent.getComponent();
        if (cn != null && isLocked(cn)) {
            pendingLaunch = intent;
            pendingLaunchView = v;
            startActivityForResult(new Intent(this, LockPromptActivity.class)
                    .putExtra("target_component", cn), REQUEST_UNLOCK);
            return false;
        }
        return launch(v, intent);
    }

    private boolean isLocked(ComponentName cn) {
        SharedPreferences prefs = App.getContextHelper().prefs;
        String key = cn.flattenToString();
        return prefs.getBoolean("fingerprint_lock", false)
                && prefs.getStringSet("locked_apps", Collections.emptySet()).contains(key)
                && !Boolean.FALSE.equals(App.lockedComponents.get(key));
    }

    private boolean launch(View v, Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.as, Toast.LENGTH_SHORT).show();
            return false;
        }
        appTransitionManager.sourceView = v;
        forceInvisible = true;
        userEventDispatcher.logAppLaunch(v, intent);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UNLOCK && pendingLaunch != null) {
            if (resultCode == RESULT_OK) {
                launch(pendingLaunchView, pendingLaunch);
            }
            pendingLaunch = null;
            pendingLaunchView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appTransitionManager.sourceView != null) {
            // Back from an app started here: its closing window covers the launcher's bounds.
            Rect bounds = new Rect(0, 0, rootView.getWidth(), rootView.getHeight());
            appTransitionManager.createAnimator(new LaunchTarget[]{
                    new LaunchTarget(LaunchTarget.MODE_CLOSING, bounds)}).start();
        }
        forceInvisible = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
            OptionsPopupView.closeOpenPopup(this);
            stateManager.goToState(LauncherState.NORMAL);
        }
    }

    @Override
    public void onBackPressed() {
        if (OptionsPopupView.closeOpenPopup(this)) {
            return;
        }
        if (!isInState(LauncherState.NORMAL)) {
            stateManager.goToState(LauncherState.NORMAL);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch outside the options popup closes it, and goes no further.
        View popup = rootView.findViewById(R.id.options_popup);
        if (popup != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (ev.getX() < popup.getX() || ev.getX() > popup.getX() + popup.getWidth()
                || ev.getY() < popup.getY() || ev.getY() > popup.getY() + popup.getHeight())) {
            OptionsPopupView.closeOpenPopup(this);
            return true;
        }
        touchController.handleTouchEvent(ev);
        gestureHandler.onTouch(ev);
        return super.dispatchTouchEvent(ev);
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
