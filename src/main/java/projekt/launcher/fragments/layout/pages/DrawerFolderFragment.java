/*
 * Manages the app-drawer folders: it lists them in a RecyclerView, lets the user add, rename,
 * re-tab and swipe-delete them, and fills a folder with picked launcher activities. Folders come
 * from ActionBarHelper.loadDrawerFolders into the title-sorted list `folders`. Each change writes
 * the whole list as JSON through saveFolders and then re-reads it with reloadFolders. Editing a
 * folder's apps navigates away with its current components; the picks come back as the
 * "selected_items" fragment result and are applied to selectedFolder, which is kept across
 * recreation by its title.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.ActionBarHelper;
import androidx.appcompat.app.AlertDialog;
import com.android.launcher3.AppInfo;
import com.android.launcher3.BaseFragment;
import com.android.launcher3.BasePreferenceFragment;
import com.android.launcher3.DialogTextWatcher;
import com.android.launcher3.FolderTabSelectedListener;
import com.android.launcher3.RenameCancelListener;
import com.android.launcher3.ShortcutInfo;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.providers.DrawerFolderInfo;

public class DrawerFolderFragment extends BaseFragment {

    /**
     * Sorted copy of the stored folders; it backs the RecyclerView, and its row positions are the
     * indices removeItem deletes.
     */
    public final List<DrawerFolderInfo> folders = new ArrayList<>();
    /**
     * Spinner entries for the rename dialog; index 0 is a null placeholder shown with a fixed
     * string, and the rest are the loaded drawer tabs.
     */
    public final List<DrawerFolderInfo> tabs = new ArrayList<>();

    public TextView emptyView;
    public FolderListAdapter folderAdapter;
    /**
     * Folder whose contents are being edited; openFolderEditor sets it, and onItemsSelected needs
     * it non-null and clears it after saving.
     */
    public DrawerFolderInfo selectedFolder;
    /**
     * True while a rename dialog is open; it turns off swipe-to-delete so the list cannot change
     * under the dialog.
     */
    public boolean renaming;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarHelper.assignDrawerTabIds();
        reloadFolders();
        // The folder object is not saved, only its title, so it is matched against the freshly
        // loaded list; with duplicate titles the loop keeps the last match.
        if (savedInstanceState != null && savedInstanceState.containsKey("folder_title")) {
            String title = savedInstanceState.getString("folder_title");
            for (DrawerFolderInfo item : folders) if (item.title.toString().equals(title)) selectedFolder = item;
        }
        tabs.add(null);
        tabs.addAll(ActionBarHelper.loadDrawerTabs());
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Results posted under "selected_items" by the navigation destination reach
        // onItemsSelected while this fragment is at least started.
        getParentFragmentManager().setFragmentResultListener("selected_items", this, this::onItemsSelected);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedFolder != null) outState.putString("folder_title", selectedFolder.title.toString());
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container, hence the lint suppression.
        View view = inflater.inflate(R.layout.bj, null, false);

        Context context = requireContext();

        emptyView = view.findViewById(R.id.fi);
        emptyView.setText(R.string.p_);
        // folders was already loaded in onCreate, so the empty hint can be set before any adapter
        // exists.
        emptyView.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.ec).setOnClickListener(v -> showAddFolderDialog());

        folderAdapter = new FolderListAdapter();

        RecyclerView recyclerView = view.findViewById(R.id.l8);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(folderAdapter);

        new ItemTouchHelper(new ItemTouchHelper.Callback() {

            public Context context;

            // ItemTouchHelper asks for movement flags before any swipe can start, so the context
            // field is set by the time onSwiped shows its dialog.
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                context = recyclerView.getContext();
                // No drag flags; swiping toward start or end
                return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The row stays swiped out until the dialog is answered; cancelling rebinds it
                // with notifyItemChanged so it slides back.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.p7)
                        .setMessage(R.string.f2)
                        .setCancelable(true)
                        .setOnCancelListener(d -> folderAdapter.notifyItemChanged(viewHolder.getAdapterPosition()))
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                            // Deletes by adapter position from the sorted list, then stores that
                            // list and re-reads it so memory matches storage.
                            folderAdapter.removeItem(viewHolder.getAdapterPosition());
                            saveFolders(null);
                            reloadFolders();
                            dialog.dismiss();
                        })
                        .setNegativeButton(android.R.string.no, (dialog, which) -> {
                            // Puts the swiped row back in place
                            folderAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
                            dialog.dismiss();
                        })
                        .create()
                        .show();
            }

            @Override
            public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
                // The row has to travel 70% of its width before the swipe counts.
                return 0.7f;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return !renaming;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        }).attachToRecyclerView(recyclerView);

        return view;
    }

    /**
     * Called from onCreate before any view exists, so emptyView may still be null; sorting by
     * title ignoring case gives a stable order that adapter positions rely on.
     */
    public final void reloadFolders() {
        folders.clear();
        folders.addAll(ActionBarHelper.loadDrawerFolders());
        Collections.sort(folders, (f1, f2) -> f1.title.toString().compareToIgnoreCase(f2.title.toString()));
        if (emptyView != null) emptyView.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // Stores the folder list with newItem first, dropping other folders of the same title;
    // with null the current list is stored as it is
    public final void saveFolders(DrawerFolderInfo newItem) {
        // With newItem titled "B" and folders [A, B, C], contents becomes [A, C] and the stored
        // list [B', A, C]; with null it is [A, B, C].
        boolean remove = newItem == null;
        List<DrawerFolderInfo> contents = new ArrayList<>();
        List<DrawerFolderInfo> items = new ArrayList<>();
        for (DrawerFolderInfo item : folders) {
            // Title equality uses equals on the title objects, so any existing folder with the
            // same title, including the same object already added to folders, is left out and only
            // newItem is kept.
            if (!(!remove && newItem.title.equals(item.title))) {
                contents.add(item);
            }
        }
        if (!remove) items.add(newItem);
        items.addAll(contents);
        String data = ActionBarHelper.createValueConverter()
                .toJson(items);
        App.getContextHelper().setDrawerFolders(data);
    }

    @Override
    public void showSettings() {
        super.showSettings();
        FragmentManager fragmentManager = getParentFragmentManager();

        // Added to the back stack so Back returns to the folder list; the animation pairs cover
        // both entering and popping.
        FragmentTransaction transaction
                = fragmentManager.beginTransaction().addToBackStack(null);
        transaction.setCustomAnimations(R.animator.f, R.animator.g,
                R.animator.f, R.animator.g);
        transaction.replace(R.id.e7, new SettingsFragment());
        transaction.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        requireActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
    }

    @Override
    public void onResume() {
        super.onResume();
        requireActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
    }

    /**
     * Static so it can be called with any instance; null targets are skipped, and with null info
     * an empty array is sent and selectedFolder is left as it was.
     */
    public static void openFolderEditor(DrawerFolderFragment fragment, DrawerFolderInfo info) {
        ArrayList<ComponentName> components = new ArrayList<>();
        if (info != null) {
            for (ShortcutInfo shortcutInfo : info.contents) {
                ComponentName sComponent = shortcutInfo.getTargetComponent();
                if (sComponent == null) continue;
                components.add(sComponent);
            }
            fragment.selectedFolder = info;
        }
        Bundle args = new Bundle();
        args.putParcelableArray("selected_items", components.toArray(new ComponentName[components.size()]));
        NavHostFragment.findNavController(fragment).navigate(R.id.au, args);
    }

    public final void showAddFolderDialog() {
        @SuppressLint("InflateParams")
        View dialogView = getLayoutInflater().inflate(R.layout.ay, null, false);
        EditText folderName = dialogView.findViewById(R.id.ff);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .setTitle(R.string.p6)
                .setPositiveButton(android.R.string.ok, (d, w) -> onAddFolderConfirmed(folderName, d, w))
                .setNegativeButton(android.R.string.cancel, (d, w) -> d.dismiss())
                .create();
        dialog.show();
        // getButton only returns the button after show(), so OK is disabled here and enabled by
        // the watcher once the name is non-empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        folderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setEnabled(!TextUtils.isEmpty(editable));
            }
        });
    }

    public void onAddFolderConfirmed(EditText editText, DialogInterface dialog, int which) {
        DrawerFolderInfo newItem = new DrawerFolderInfo();
        newItem.setTitle(editText.getText().toString());
        // Adding before saving puts the new folder in the list saveFolders walks; the same-title
        // filter then stores it once, at the front.
        folders.add(newItem);
        saveFolders(newItem);
        folderAdapter.notifyDataSetChanged();
        // Reload replaces the in-memory list with the stored one, sorted, so the new folder moves
        // to its alphabetical row.
        reloadFolders();
        dialog.dismiss();
    }

    // Fills the selected folder with the launcher activities picked in the item list
    public void onItemsSelected(String requestKey, Bundle result) {
        List<ComponentName> selected = result.getParcelableArrayList("selected_items");
        DrawerFolderInfo sFolder = selectedFolder;
        // The folder is rebuilt from scratch, so apps not in the result are removed from it.
        sFolder.contents.clear();

        Context context = requireContext();
        List<LauncherActivityInfo> applications = ActionBarHelper.getExternalActivityList(context);
        UserHandle user = Process.myUserHandle();

        // Components are compared by flattened string; an app whose component appears twice in the
        // result is added twice.
        for (LauncherActivityInfo app : applications) {
            ComponentName componentName = app.getComponentName();
            if (componentName != null) {
                for (ComponentName sComponentName : selected) {
                    if (componentName.flattenToString().equals(sComponentName.flattenToString())) {
                        AppInfo appInfo =
                                new AppInfo(app);
                        appInfo.title = app.getLabel();
                        ShortcutInfo shortcutInfo = new ShortcutInfo(appInfo);
                        shortcutInfo.componentName = componentName.flattenToShortString();
                        shortcutInfo.isDrawerFolder = true;
                        sFolder.add(shortcutInfo);
                    }
                }
            }
        }

        // Stores the edited folder first and drops the entry of the same title, which here is the
        // old copy of this folder.
        saveFolders(sFolder);
        selectedFolder = null;
    }

    public class FolderListAdapter extends RecyclerView.Adapter<FolderViewHolder> {

        @NonNull
        @Override
        public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            @SuppressLint("InflateParams")
            View v = getLayoutInflater()
                    .inflate(R.layout.bl, parent, false);
            return new FolderViewHolder(v);
        }

        /**
         * Returning true consumes the long press so the row's click handler does not also open the
         * editor.
         */
        public boolean onFolderLongClick(DrawerFolderInfo item, int i, View v) {
            renaming = true;
            FolderSpinnerAdapter adapter = new FolderSpinnerAdapter();

            @SuppressLint("InflateParams")
            View dialogView = getLayoutInflater().inflate(R.layout.ay, null, false);
            EditText folderName = dialogView.findViewById(R.id.ff);
            folderName.setText(item.title);
            Spinner spinner = dialogView.findViewById(R.id.n8);
            spinner.setAdapter(adapter);
            spinner.setVisibility(View.VISIBLE);

            AlertDialog.Builder builder = new AlertDialog
                    .Builder(requireContext());
            builder.setView(dialogView)
                    .setTitle(R.string.jy)
                    .setOnCancelListener(d -> renaming = false)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, which) -> copyFolder(folderName, item, i, dialog, which))
                    .setNegativeButton(android.R.string.cancel,
                            new RenameCancelListener(DrawerFolderFragment.this));

            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            // OK starts disabled and the DialogTextWatcher is attached after show(), so the button
            // can be found.
            folderName.addTextChangedListener(new DialogTextWatcher(this, dialog));
            // Preselects the tab the folder belongs to, or the first entry
            spinner.post(() -> {
                int selection = 0;
                if (item.tabIdForFolder > -1) {
                    for (int s = 0; s < tabs.size(); s++) {
                        DrawerFolderInfo tab = tabs.get(s);
                        if (tab == null) continue;
                        if (tab.tabId == item.tabIdForFolder) {
                            selection = s;
                            break;
                        }
                    }
                }
                spinner.setSelection(selection);
            });
            spinner.setOnItemSelectedListener(new FolderTabSelectedListener(DrawerFolderFragment.this, item, dialog));
            return true;
        }

        // Stores the folder under the new title and removes the old entry
        public void copyFolder(EditText folderName, DrawerFolderInfo item, int i,
                               DialogInterface dialog, int which) {
            DrawerFolderInfo newItem = new DrawerFolderInfo();
            newItem.setTitle(folderName.getText().toString());
            // The new folder shares the same contents list object as the old one rather than a
            // copy.
            newItem.contents = item.contents;
            newItem.tabIdForFolder = item.tabIdForFolder;
            // Example: folders [Apps, Games], Games renamed to Play at i=1; the first save stores
            // [Play, Apps, Games], removeItem(1) leaves [Apps, Play], and the second save stores
            // that.
            folders.add(newItem);
            saveFolders(newItem);
            // Position i is the row's adapter position at the time of the long press; removeItem
            // ignores an index past the end, so a stale position removes nothing instead of throwing.
            removeItem(i);
            saveFolders(null);
            folderAdapter.notifyDataSetChanged();
            reloadFolders();
            renaming = false;
            dialog.dismiss();
        }

        /**
         * Only removes from the in-memory list and notifies the RecyclerView; callers persist with
         * saveFolders(null).
         */
        private void removeItem(int i) {
            if (i < folders.size()) {
                folders.remove(i);
                notifyItemRemoved(i);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
            final FolderViewHolder listItemHolder = (FolderViewHolder) holder;
            // Each bind reads the folder at this position, so the click and long-press lambdas
            // hold that folder, not the position.
            final DrawerFolderInfo item = folders.get(position);

            ImageView icon = listItemHolder.itemView.findViewById(R.id.h7);
            TextView label = listItemHolder.itemView.findViewById(R.id.ou);
            CheckBox check = listItemHolder.itemView.findViewById(R.id.eo);
            icon.setVisibility(View.VISIBLE);
            label.setText(item.title);

            listItemHolder.itemView.setOnClickListener(v -> {
                // When the checkbox is hidden or disabled a tap opens the app picker for the
                // folder; otherwise it toggles the checkbox.
                if (!check.isEnabled() || check.getVisibility() != View.VISIBLE) {
                    openFolderEditor(DrawerFolderFragment.this, item);
                } else {
                    check.setChecked(!check.isChecked());
                }
            });
            listItemHolder.itemView.setOnLongClickListener(v ->
                    onFolderLongClick(item, listItemHolder.getAdapterPosition(), v));
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }

    }

    public class FolderSpinnerAdapter extends BaseAdapter {

        /**
         * The item is just its position; callers map it to tabs themselves.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public int getCount() {
            // Includes the null placeholder at index 0, so the count is one more than the number
            // of loaded tabs.
            return tabs.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            SpinnerItemHolder holder;

            // Reuses a recycled row and its holder from the tag, so inflation happens only for new
            // rows.
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.ev, parent, false);

                holder = new SpinnerItemHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (SpinnerItemHolder) view.getTag();
            }

            ((TextView) holder.itemTitle).setText(tabs.get(position) == null ?
                    getString(R.string.fb)
                    : tabs.get(position).title);

            return view;
        }

        public class SpinnerItemHolder {
            public View itemTitle;

            public SpinnerItemHolder(View view) {
                itemTitle = view;
            }
        }
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public FolderViewHolder(View v) {
            super(v);
        }
    }

    public static class SettingsFragment extends BasePreferenceFragment
            implements Preference.OnPreferenceChangeListener {
        @Override
        public void onCreatePreferences(Bundle b, String s) {
            // Loads the preference screen shown when showSettings swaps this fragment in.
            addPreferencesFromResource(R.xml.r);
        }

        @Override
        public boolean onPreferenceChange(Preference p, Object o) {
            // Accepts every change, so each new value is kept as entered.
            return true;
        }
    }
}
