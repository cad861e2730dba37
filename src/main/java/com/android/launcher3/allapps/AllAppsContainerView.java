package com.android.launcher3.allapps;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.AnimationController;
import com.android.launcher3.AppInfo;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.FloatingHeaderView;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.Interpolators;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherUtils;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.folder.Folder;
import com.android.launcher3.folder.FolderIcon;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.fragments.layout.pages.DrawerTabFragment;
import projekt.launcher.providers.DrawerFolderInfo;

/**
 * The app drawer: the floating header with the predicted apps over the drawer tabs and the list of
 * the shown tab's folders and apps.
 */
public class AllAppsContainerView extends com.android.launcher3.SpringContainerLayout {
    public final Launcher launcher;
    public FloatingHeaderView header;
    public AllAppsRecyclerView appsContainer;
    public AdapterItem[] items = new AdapterItem[0];
    /** The drawer tabs in their order (null stands for the tab of all apps), their bar and the one shown. */
    public final List<DrawerFolderInfo> tabs = new ArrayList<>();
    public LinearLayout tabsView;
    public int currentTab;
    private List<AppInfo> apps = new ArrayList<>();
    /** 0 with the drawer open, 1 with it closed below the screen. */
    public float progress = 1f;

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = Launcher.getLauncher(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = findViewById(R.id.all_apps_header);
        appsContainer = findViewById(R.id.apps_list_view);
        tabsView = new LinearLayout(getContext());
        // The tab bar goes under the header, above the frame of the list and its fast scroller
        addView(tabsView, indexOfChild(header) + 1);
        appsContainer.setLayoutManager(new GridLayoutManager(getContext(),
                Math.max(1, App.getContextHelper().getDrawerColumns())));
        appsContainer.setAdapter(new AppsAdapter());
        appsContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                header.onScrollChanged(recyclerView.computeVerticalScrollOffset(),
                        recyclerView.computeVerticalScrollRange()
                                - recyclerView.computeVerticalScrollExtent());
            }
        });
    }

    /** Shows these apps in the drawer's tabs and folders, in their order. */
    public void setApps(List<AppInfo> apps) {
        this.apps = apps;
        bindTabs();
    }

    /**
     * Shows the drawer tabs that the tab settings store, in their page's order; the tab of all apps
     * comes first unless the tab settings hide it. The bar shows only with more than one tab.
     */
    public void bindTabs() {
        tabs.clear();
        tabs.addAll(ActionBarHelper.loadDrawerTabs());
        tabs.sort(DrawerTabFragment.TAB_ORDER);
        if (tabs.isEmpty() || App.getContextHelper().prefs.getBoolean("pref_show_zeroth_tab", true)) {
            tabs.add(0, null);
        }
        tabsView.removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.options_popup_padding);
        for (int i = 0; i < tabs.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(tabs.get(i) == null ? getResources().getText(R.string.br) : tabs.get(i).title);
            label.setPadding(padding, padding, padding, padding);
            int index = i;
            label.setOnClickListener(v -> showTab(index));
            tabsView.addView(label);
        }
        tabsView.setVisibility(tabs.size() > 1 ? VISIBLE : GONE);
        showTab(Math.min(currentTab, tabs.size() - 1));
    }

    /**
     * Shows the tab's drawer folders (those that name the tab, or no tab for the tab of all apps),
     * then its apps that no folder shown holds. With "pref_hide_apps_main_page" the tab of all apps
     * leaves out the apps of the other tabs.
     */
    public void showTab(int index) {
        currentTab = index;
        DrawerFolderInfo tab = tabs.get(index);
        List<AppInfo> tabApps = new ArrayList<>(tab == null ? apps : appsIn(tab));
        if (tab == null && App.getContextHelper().prefs.getBoolean("pref_hide_apps_main_page", false)) {
            for (DrawerFolderInfo other : tabs.subList(1, tabs.size())) {
                tabApps.removeAll(appsIn(other));
            }
        }
        List<AdapterItem> shown = new ArrayList<>();
        List<DrawerFolderInfo> folders = ActionBarHelper.loadDrawerFolders();
        folders.sort(Comparator.comparing(folder -> folder.title.toString(), String.CASE_INSENSITIVE_ORDER));
        for (DrawerFolderInfo folder : folders) {
            if (folder.tabIdForFolder == (tab == null ? -1 : tab.tabId)) {
                shown.add(new AdapterItem(shown.size(), folder));
                tabApps.removeAll(appsIn(folder));
            }
        }
        for (AppInfo app : tabApps) {
            shown.add(new AdapterItem(shown.size(), app));
        }
        items = shown.toArray(new AdapterItem[0]);
        for (int i = 0; i < tabsView.getChildCount(); i++) {
            tabsView.getChildAt(i).setAlpha(i == index ? 1f : 0.5f);
        }
        appsContainer.getAdapter().notifyDataSetChanged();
        header.onAppsUpdated(items, false);
    }

    /** The drawer's apps that the tab or folder holds, in the drawer's order. */
    private List<AppInfo> appsIn(FolderInfo folder) {
        List<ComponentName> components = folder.contents.stream()
                .map(ShortcutInfo::getTargetComponent).collect(Collectors.toList());
        return apps.stream().filter(app -> components.contains(app.componentName))
                .collect(Collectors.toList());
    }

    /** The header changed its height: lay the drawer out again. */
    public void notifyLayoutChanged() {
        requestLayout();
    }

    /** Moves the drawer to the progress of the launcher's state; open shows its content. */
    public void setProgress(float progress, boolean open) {
        this.progress = progress;
        int shiftRange = launcher.getDeviceProfile().heightPx;
        setTranslationY(progress * shiftRange);
        setVisibility(progress < 1f ? VISIBLE : INVISIBLE);
        if (open) {
            // The tab and folder settings may have changed while the drawer was closed.
            bindTabs();
        }
        header.setContentVisibility(header.hasPredictions(), open, new AnimationController(null),
                Interpolators.LINEAR);
        if (!open) {
            appsContainer.resetScroll();
        }
    }

    /** One app or drawer folder in the drawer's list. */
    public static class AdapterItem {
        public final int position;
        public final AppInfo appInfo;
        public final DrawerFolderInfo folderInfo;

        public AdapterItem(int position, AppInfo appInfo) {
            this.position = position;
            this.appInfo = appInfo;
            this.folderInfo = null;
        }

        public AdapterItem(int position, DrawerFolderInfo folderInfo) {
            this.position = position;
            this.appInfo = null;
            this.folderInfo = folderInfo;
        }
    }

    private class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BubbleTextView icon = new BubbleTextView(getContext());
            icon.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, launcher.getDeviceProfile().allAppsCellHeightPx));
            if (viewType == 1) {
                // A drawer folder: its name under the folder picture, in the folder view
                FolderIcon folder = new FolderIcon(getContext(), null);
                folder.setLayoutParams(icon.getLayoutParams());
                folder.iconView = icon;
                folder.addView(icon, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(folder) { };
            }
            return new RecyclerView.ViewHolder(icon) { };
        }

        @Override
        public int getItemViewType(int position) {
            return items[position].folderInfo == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DrawerFolderInfo folderInfo = items[position].folderInfo;
            if (folderInfo != null) {
                FolderIcon folder = (FolderIcon) holder.itemView;
                folder.folderInfo = folderInfo;
                folder.iconView.setText(folderInfo.title);
                folder.iconView.setContentDescription(folderInfo.title);
                folder.iconView.setIconDrawable(getContext().getDrawable(R.drawable.k0));
                folder.iconView.setIconSize(LauncherUtils.getIconSize(folder));
                folder.setOnClickListener(v -> Folder.open(launcher, folderInfo, appsIn(folderInfo)));
                return;
            }
            AppInfo app = items[position].appInfo;
            BubbleTextView icon = (BubbleTextView) holder.itemView;
            icon.applyFromItemInfo(app);
            LauncherUtils.applyTextStyle2(icon);
            icon.setOnClickListener(v -> launcher.startActivitySafely(v, app.getIntent(), app));
        }

        @Override
        public int getItemCount() {
            return items.length;
        }
    }
}
