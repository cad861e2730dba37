/*
 * Shows the drawer tabs in a list where the user can add, rename, reorder by drag, delete by
 * swipe, and open a tab to pick its apps. The `tabs` list is the state everything shares:
 * reloadTabs refills it from ActionBarHelper.loadDrawerTabs and sorts it with TAB_ORDER, and
 * saveTabs turns it into JSON and stores it through App.getContextHelper(). Picking apps is a
 * round trip: navigateToFolder records the tab in `folderInfo` and navigates, and the result later
 * reaches onAppsSelected through the "selected_items" fragment result. A nested SettingsFragment
 * holding two linked switches is placed beside the list each time the page starts.
 */
package projekt.launcher.fragments.layout.pages;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;
import android.os.Process;
import android.os.UserHandle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import com.android.launcher3.CancelClickListener;
import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.AppInfo;
import com.android.launcher3.SwitchPreferenceChangeListener;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.android.launcher3.DialogTextWatcher;
import com.android.launcher3.BaseFragment;
import com.android.launcher3.BasePreferenceFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.providers.DrawerFolderInfo;

public class DrawerTabFragment extends BaseFragment {

    /** The order of the tabs, on this page and in the app drawer. */
    public static final Comparator<DrawerFolderInfo> TAB_ORDER = (first, second) -> {
        int a = first.position;
        int b = second.position;
        // tabs without a stored position are ordered by title
        if (a == 0 && b == 0) {
            CharSequence aa = first.title;
            CharSequence bb = second.title;
            return aa.toString().compareToIgnoreCase(bb.toString());
        } else {
            return Integer.valueOf(a).compareTo(b);
        }
    };

    /**
     * The list the adapter reads directly. It is cleared and refilled in place rather than
     * replaced, so the adapter always sees the current contents.
     */
    public final List<DrawerFolderInfo> tabs = new ArrayList<>();
    public DrawerTabFragment.TabAdapter adapter;
    /**
     * Long-press dragging is turned off, so drags only begin when the drag handle calls startDrag
     * on this helper.
     */
    public ItemTouchHelper dragHelper;
    public TextView emptyView;
    // hide tab swipe action when performing a renaming operation
    public boolean renamingTab;
    /**
     * The tab whose apps are being picked. navigateToFolder sets it and onAppsSelected reads it
     * and then sets it back to null, so it must be set before a selection result arrives.
     */
    public DrawerFolderInfo folderInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tabs are loaded before the saved id is looked up, so the search runs over fresh data. If
        // no tab has that id, folderInfo stays null. If several tabs share it, the last match
        // wins.
        reloadTabs();
        if (savedInstanceState != null && savedInstanceState.containsKey("folder_tab_id")) {
            int tabId = savedInstanceState.getInt("folder_tab_id");
            for (DrawerFolderInfo item : tabs) if (item.tabId == tabId) folderInfo = item;
        }
        // This keeps the window from resizing when the keyboard opens. onPause and onStop put the
        // default mode back.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // collect selection results
        getParentFragmentManager().setFragmentResultListener(
                "selected_items",
                this,
                this::onAppsSelected
        );
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tab id is stored, and onCreate finds the tab again by that id after reloading.
        if (folderInfo != null) outState.putInt("folder_tab_id", folderInfo.tabId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bj, null, false);
        emptyView = root.findViewById(R.id.fi);
        emptyView.setText(R.string.pd);
        // The empty message is shown only when there are no tabs. Later changes are handled by
        // reloadTabs once emptyView exists.
        emptyView.setVisibility(tabs.isEmpty() ? View.VISIBLE : View.GONE);
        FloatingActionButton fab = root.findViewById(R.id.ec);
        fab.setOnClickListener(v -> showNewTabDialog());

        adapter = new TabAdapter();
        RecyclerView recyclerView = root.findViewById(R.id.l8);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            // dragging starts from the handle only, long press renames
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                // Swiping is blocked while a rename dialog is open, so a row can't be deleted in
                // the middle of a rename.
                return !renamingTab;
            }

            @Override
            public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
                // A row must be dragged 70% of its width before it counts as swiped and the delete
                // dialog appears.
                return 0.7f;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setTitle(R.string.pa);
                builder.setMessage(R.string.f2);
                builder.setCancelable(true);
                // Cancelling and pressing "no" both rebind the row, which draws the swiped-away
                // row back in its place.
                builder.setOnCancelListener(d -> adapter.notifyItemChanged(viewHolder.getAdapterPosition()));
                builder.setPositiveButton(android.R.string.yes, (dialog, which) -> onSwipeConfirmed(viewHolder, dialog, which));
                builder.setNegativeButton(android.R.string.no, (dialog, which) -> {
                    adapter.notifyItemChanged(viewHolder.getAdapterPosition());
                    dialog.dismiss();
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            public void onSwipeConfirmed(RecyclerView.ViewHolder viewHolder, DialogInterface dialog, int which) {
                // The row is first removed from memory only. saveTabsForDeletion then writes the
                // shorter list and unassigns orphaned folders, and reloadTabs reads back what was
                // stored.
                adapter.removeTabAtAdapter(viewHolder);
                adapter.saveTabsForDeletion();
                reloadTabs();
                dialog.dismiss();
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Returning true tells ItemTouchHelper the move happened, so the drag carries on
                // from the new slot.
                adapter.swapTabs(source, target);
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // drag up/down, swipe start/end
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
            }
        };
        dragHelper = new ItemTouchHelper(callback);
        dragHelper.attachToRecyclerView(recyclerView);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentManager fm = getParentFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.f, R.animator.g,R.animator.f, R.animator.g);
        // Each start replaces whatever is in container e7 with a new SettingsFragment, using the
        // given enter and exit animations.
        fragmentTransaction.replace(R.id.e7, new DrawerTabFragment.SettingsFragment());
        fragmentTransaction.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
    }

    @Override
    public void onStop() {
        super.onStop();
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
    }

    /**
     * The OK button is disabled right after show() and re-enabled only while the field holds text,
     * so a tab can't be created with an empty title. getButton only returns the button once the
     * dialog is shown, which is why the disable comes after show().
     */
    public final void showNewTabDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.ay, null, false);
        EditText editText = dialogView.findViewById(R.id.ff);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(dialogView);
        builder.setTitle(R.string.pc);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> onNewTabConfirmed(editText, dialog, which));
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!TextUtils.isEmpty(s));
            }
        });
    }

    // Interface Callbacks

    public void onNewTabConfirmed(EditText editText, DialogInterface dialog, int which) {
        // The new tab gets the typed title and the next id. saveTabs stores it first and drops any
        // stored tab with the same title. The list is then reloaded and sorted, and the whole
        // adapter is refreshed because rows can shift anywhere.
        DrawerFolderInfo newTab = new DrawerFolderInfo();
        newTab.setTitle(editText.getText().toString());
        newTab.tabId = ActionBarHelper.nextDrawerTabId();
        tabs.add(newTab);
        saveTabs(newTab);
        reloadTabs();
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    public void onAppsSelected(String key, Bundle args) {
        // The key "selected_items" holds the chosen component names.
        List<ComponentName> selected_items = args.getParcelableArrayList("selected_items");
        DrawerFolderInfo tab = folderInfo;  // This is the tab we passed in earlier
        // The old contents are cleared before matching, so apps that were deselected disappear and
        // an empty selection leaves the tab empty.
        tab.contents.clear();
        Context context = requireContext();
        // Only apps in this launchable activity list can be added. A selected component that is
        // not in the list is dropped.
        List<LauncherActivityInfo> activities = ActionBarHelper.getExternalActivityList(context);
        UserHandle user = Process.myUserHandle();

        for (LauncherActivityInfo activityInfo : activities) {
            ComponentName componentName = activityInfo.getComponentName();
            if (componentName != null) {
                for (ComponentName selectedItem: selected_items) {
                    // Components are compared by their flattened strings. A component chosen twice
                    // is added twice.
                    if (componentName.flattenToString().equals(selectedItem.flattenToString())) {
                        AppInfo appItemInfo = new AppInfo(activityInfo);
                        appItemInfo.title = activityInfo.getLabel();
                        ShortcutInfo shortcutInfo = new ShortcutInfo(appItemInfo);
                        shortcutInfo.componentName = componentName.flattenToShortString();
                        shortcutInfo.isDrawerFolder = true;
                        tab.add(shortcutInfo);
                    }
                }
            }
        }
        // Because folderInfo is an item of `tabs`, saveTabs skips its same-titled entry and stores
        // it at the front. The in-memory list is not reloaded here.
        saveTabs(tab);
        folderInfo = null;
    }

    // Data Methods

    public final void reloadTabs() {
        // The adapter is not notified here, so callers that change visible rows must do that
        // themselves.
        tabs.clear();
        tabs.addAll(ActionBarHelper.loadDrawerTabs());
        Collections.sort(tabs, TAB_ORDER);
        // emptyView is still null on the first call from onCreate, because the view doesn't exist
        // yet.
        if (emptyView != null) emptyView.setVisibility(tabs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The stored list is the given tab first, then every other tab whose title differs, in the
     * current order. For example, tabs [A, B, C] with a new tab titled "B" become [B', A, C]. With
     * null, the list is written as it stands. Titles are compared with equals, so the match is
     * case-sensitive.
     */
    public final void saveTabs(DrawerFolderInfo tab) {
        boolean skip = tab == null;
        ArrayList<DrawerFolderInfo> rearranged = new ArrayList<>();
        ArrayList<DrawerFolderInfo> saved_tabs = new ArrayList<>();
        for (DrawerFolderInfo item : tabs) {
            // Upon conflict replace the saved DrawerTab with the given
            if (skip || !tab.title.equals(item.title)) {
                rearranged.add(item);
            }
        }
        // The given tab goes first
        if (!skip) saved_tabs.add(tab);
        saved_tabs.addAll(rearranged);
        String tabsJSON = ActionBarHelper.createValueConverter().toJson(saved_tabs);
        App.getContextHelper().setDrawerTabs(tabsJSON);
    }

    /**
     * No views are cached here. onBindViewHolder looks up the title, checkbox and handle on every
     * bind.
     */
    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public TabViewHolder(View root) {
            super(root);
        }
    }

    public class TabAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = getLayoutInflater().inflate(R.layout.bm, parent, false);
            return new TabViewHolder(root);
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TabViewHolder tabViewHolder = (TabViewHolder) holder;
            DrawerFolderInfo tab = tabs.get(position);
            View itemView = tabViewHolder.itemView;

            TextView title = itemView.findViewById(R.id.ou);
            CheckBox selectedItem = itemView.findViewById(R.id.eo);
            ImageView dragHandle = itemView.findViewById(R.id.gu);
            title.setText(tab.title);
            // Pressing down on the handle starts the drag at once. Returning false leaves the
            // touch event unconsumed.
            dragHandle.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dragHelper.startDrag(tabViewHolder);
                }
                return false;
            });
            itemView.setOnClickListener(v -> {
                // A tap flips the checkbox only when it is both enabled and visible. Otherwise the
                // tap opens the app picker for this row's tab.
                if (selectedItem.isEnabled() && selectedItem.getVisibility() == View.VISIBLE) {
                    selectedItem.setChecked(!selectedItem.isChecked());
                } else {
                    navigateToFolder(DrawerTabFragment.this, tab);
                }
            });
            // The position is read when the row is long-pressed, so it follows moves.
            itemView.setOnLongClickListener(v -> onTabLongClick(tabViewHolder.getAdapterPosition(), v));
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        /**
         * The dragged tab is moved to the target's place and every tab is renumbered by its place
         * in the list, so the list is saved in the shown order. reloadTabs then re-sorts by the
         * stored positions.
         */
        public void swapTabs(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            int i = source.getAdapterPosition();
            int j = target.getAdapterPosition();
            // This check only stops indexes past the end of the list.
            if (i < tabs.size() && j < tabs.size()) {
                // Remove-then-insert moves one item and shifts the rest. With [A, B, C], i = 0 and
                // j = 2, the list becomes [B, C, A], and the loop gives positions 0, 1 and 2.
                tabs.add(j, tabs.remove(i));
                for (int k = 0; k < tabs.size(); k++) tabs.get(k).position = k;
                notifyItemMoved(i, j);
                // Every position except the first is now nonzero, so after saving, TAB_ORDER's
                // numeric branch keeps the order the user dragged.
                saveTabs(null);
                reloadTabs();
            }
        }

        /**
         * Only the in-memory list and the view change here. Storage is updated by
         * saveTabsForDeletion.
         */
        public void removeTabAtAdapter(RecyclerView.ViewHolder source) {
            int i = source.getAdapterPosition();
            if (i < tabs.size()) {
                tabs.remove(i);
                notifyItemRangeRemoved(i, 1);
            }
        }

        /**
         * After the tabs are written, every drawer folder is checked against the ids of the stored
         * tabs. For example, if tabs 1 and 2 remain, a folder pointing at tab 3 is set to -1, and
         * one pointing at tab 2 is left alone. The folder list is rewritten only when at least one
         * folder changed.
         */
        public void saveTabsForDeletion() {
            saveTabs(null);
            // Unassign drawer folders whose tab no longer exists
            Set<Integer> tabIds = new HashSet<>();
            // -1 is added so folders that are already unassigned aren't counted as changes.
            tabIds.add(-1);
            for (DrawerFolderInfo item : ActionBarHelper.loadDrawerTabs())
                tabIds.add(item.tabId);
            List<DrawerFolderInfo> drawerFolders = ActionBarHelper.loadDrawerFolders();
            boolean rewrite = false;
            for (DrawerFolderInfo item : drawerFolders) {
                if (!tabIds.contains(item.tabIdForFolder)) {
                    item.tabIdForFolder = -1;
                    rewrite = true;
                }
            }
            if (rewrite) {
                String foldersJSON = ActionBarHelper.createValueConverter().toJson(drawerFolders);
                App.getContextHelper().setDrawerFolders(foldersJSON);
            }
        }

        public boolean onTabLongClick(int position, View v) {
            // Setting this flag stops swipes until it is cleared, either by the cancel listener
            // when the dialog is dismissed or by duplicateTab after a confirm.
            renamingTab = true;
            View dialogView = getLayoutInflater().inflate(R.layout.ay, null, false);
            EditText editText = dialogView.findViewById(R.id.ff);

            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setView(dialogView);
            builder.setTitle(R.string.pf);
            builder.setOnCancelListener(d -> renamingTab = false);
            builder.setPositiveButton(android.R.string.ok,
                    (dialog, which) -> duplicateTab(position, editText, dialog, which));
            builder.setNegativeButton(android.R.string.cancel,
                    new CancelClickListener(DrawerTabFragment.this));
            AlertDialog dialog = builder.create();
            dialog.show();
            // The button is available only after show(), so it is disabled here, before the text
            // watcher is attached.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            editText.addTextChangedListener(new DialogTextWatcher(this, dialog));
            // Returning true consumes the long press, so no click follows it.
            return true;
        }

        /**
         * This acts as a rename. A new tab with the typed title takes over the old tab's contents
         * list object, position and id, and is saved in front. The old entry is then removed and
         * the list saved again. For example, renaming B in [A, B] to X gives [A, B, X], then
         * stores [X, A, B], then the list becomes [A, X], which is stored as is. If the new title
         * matches another tab, the first save drops that tab from storage.
         */
        public void duplicateTab(int position, EditText editText, DialogInterface dialog, int which) {
            // The position is the one read at the long press, not re-read when the dialog is
            // confirmed.
            DrawerFolderInfo oldTab = tabs.get(position);
            DrawerFolderInfo newTab = new DrawerFolderInfo();
            newTab.setTitle(editText.getText().toString());
            newTab.contents = oldTab.contents;  // copy
            newTab.position = oldTab.position;  // copy
            newTab.tabId = oldTab.tabId;  // copy
            tabs.add(newTab);
            saveTabs(newTab);
            // The guard stops a removal past the end of the list. The newly added tab sits at the
            // end, so the item removed at `position` is the original entry.
            if (position < tabs.size()) {
                tabs.remove(position);
                notifyItemRangeRemoved(position, 1);
            }
            saveTabs(null);
            // `adapter` is the outer field and refers to this same adapter instance.
            adapter.notifyDataSetChanged();
            reloadTabs();
            renamingTab = false;
            dialog.dismiss();
        }

    }

    /**
     * The target components of the folder's shortcuts are collected, skipping any that are null,
     * so the picker opens with them already selected. The folder is recorded in
     * fragment.folderInfo for onAppsSelected. With a null folder, an empty array is sent and the
     * fragment's folderInfo is left as it was.
     */
    public static void navigateToFolder(DrawerTabFragment fragment, DrawerFolderInfo folderInfo) {
        ComponentName[] selectedApps;

        List<ComponentName> selectedItems = new ArrayList<>();
        if (folderInfo != null) {
            for (ShortcutInfo shortcutInfo : folderInfo.contents) {
                ComponentName componentName = shortcutInfo.getTargetComponent();
                if (componentName != null) selectedItems.add(componentName);
            }
            fragment.folderInfo = folderInfo;
        }
        selectedApps = selectedItems.toArray(new ComponentName[selectedItems.size()]);
        HashMap<String, Object> argMap = new HashMap<>();
        if (selectedApps == null) {
            throw new IllegalArgumentException("Argument \"selected_items\" is marked as non-null but was passed a null value.");
        }
        argMap.put("selected_items", selectedApps);
        NavController navController = NavHostFragment.findNavController(fragment);
        Bundle arg = new Bundle();
        if (((HashMap<?, ?>) argMap).containsKey("selected_items")) {
            arg.putParcelableArray("selected_items", ((ComponentName[]) argMap.get("selected_items")));
        }
        // The components are passed to destination av as a parcelable array under
        // "selected_items".
        navController.navigate(R.id.av, arg);
    }

    // Settings Fragment

    public static class SettingsFragment extends BasePreferenceFragment
            implements Preference.OnPreferenceChangeListener {

        /**
         * The "hide apps" switch can be used only while the zeroth tab is shown. Turning the
         * zeroth tab off also unchecks "hide apps": for example, newValue false leaves that switch
         * disabled and off. Returning true accepts the change.
         */
        public static boolean onShowZerothTabChanged(SwitchPreference hideAppsMainPage, Preference preference, Object newValue) {
            boolean showZerothTab = (Boolean) newValue;
            hideAppsMainPage.setEnabled(showZerothTab);
            if (!showZerothTab) {
                hideAppsMainPage.setChecked(false);
            }
            return true;
        }

        @Override
        public void onCreatePreferences(Bundle bundle, String key) {
            addPreferencesFromResource(R.xml.s);
            SwitchPreference showZerothTab = (SwitchPreference) findPreference("pref_show_zeroth_tab");
            SwitchPreference hideAppsMainPage = (SwitchPreference) findPreference("pref_hide_apps_main_page");
            // The starting enabled state follows the current zeroth-tab switch, so the two agree
            // before any change is made.
            hideAppsMainPage.setEnabled(showZerothTab.isChecked());
            showZerothTab.setOnPreferenceChangeListener(
                    new SwitchPreferenceChangeListener(hideAppsMainPage));
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Any change is accepted without other action.
            return true;
        }
    }

}
