/*
 * Lets the user pick, order and remove the entries of the launcher overview menu, keeping them as
 * a string set in shared preferences. onCreate loads the saved entries and sorts them by their
 * position suffix, or seeds and saves the defaults when nothing is stored. The list is shown in a
 * RecyclerView where the drag and swipe callbacks and the add dialog change overviewItems in
 * place, save it right away and recompute availableItems. Because the saved set has no order,
 * every change rewrites the suffixes so that each entry's suffix matches its list index.
 */
package projekt.launcher.fragments.layout;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import com.android.launcher3.BaseFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.android.launcher3.LauncherPreferences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import projekt.launcher.App;
import projekt.launcher.R;

public class OverviewCustomizationFragment extends BaseFragment {

    /**
     * Each key ends in a colon, so appending the index in onCreate gives entries such as
     * "wallpaper:0" and "settings:4".
     */
    public static final String[] DEFAULT_ITEMS = new String[] {
        "wallpaper:", "widgets:", "iconpack:", "edit_page:", "settings:" };

    // Entries are stored as "key:position"
    public final List<String> overviewItems = new ArrayList<>();

    /**
     * Keys from R.array.ac that are not yet in overviewItems, rebuilt by updateAvailableItems
     * after every change and read by the add dialog's spinner.
     */
    public String[] availableItems;
    /**
     * Key chosen in the add dialog's spinner. addSelectedItem uses it and resets it to null, and
     * so does the cancel button, so a later dialog does not add an old choice.
     */
    public String pendingItem;

    /**
     * Set in onCreateView. The row touch listener calls startDrag on it, because long-press
     * dragging is turned off.
     */
    public ItemTouchHelper touchHelper;
    /**
     * Kept so that addSelectedItem can tell the adapter about an inserted row.
     */
    public RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing preference falls back to an empty set, which leads to the defaults branch
        // below.
        var items = App.getContextHelper().prefs
                .getStringSet("key_overview_items", new LinkedHashSet<>());
        overviewItems.addAll(items);

        if(overviewItems.isEmpty()) {
            // Seeds the five default keys with suffixes 0 to 4 and saves them at once, so the next
            // load takes the sorting branch.
            for (int i = 0; i < DEFAULT_ITEMS.length; i++) {
                overviewItems.add(DEFAULT_ITEMS[i] + i);
            }
            saveItems();
        } else {
            // Restore the saved order from the position suffix
            Collections.sort(overviewItems, (left, right) -> {
                if(left != null && right != null) {
                	var l = left.split(":");
                	var r = right.split(":");
                	// Compares the numeric part after the colon, so "settings:4" sorts after
                	// "widgets:1". A stored entry without a colon or number would throw here.
                	return Integer.compare(Integer.valueOf(l[1]), Integer.valueOf(r[1]));
                }
                return 0;
            });
        }

        updateAvailableItems();
    }

    /**
     * Stores a copy of the list as a HashSet, which keeps no order. The order survives only
     * through each entry's position suffix.
     */
    public final void saveItems() {
        LauncherPreferences preferences = App.getContextHelper();
        SharedPreferences.Editor editor = preferences.prefs.edit();
        editor.putStringSet("key_overview_items", new HashSet<>(overviewItems));
        // commit writes synchronously, so the saved set is already current when control returns.
        editor.commit();
    }

    /**
     * Strips the suffix from each entry and keeps every key of R.array.ac that is not among them.
     * For example, with "wallpaper:0" and "widgets:1" saved, neither wallpaper nor widgets is
     * offered again.
     */
    public final void updateAvailableItems() {
    	var titles = getResources().getStringArray(R.array.ac);
        var selectedKeys = new ArrayList<String>();
        for(var key : overviewItems) {
            selectedKeys.add(key.split(":")[0]);
        }
        var availableItems = new ArrayList<String>();
        for (var title : titles) {
            if(!selectedKeys.contains(title)) {
                availableItems.add(title);
            }
        }
        this.availableItems = availableItems.toArray(new String[0]);
    }

    /**
     * Handler for the dialog's OK button. It appends the pending key with the current size as its
     * suffix, so adding to a three-item list gives "key:3" at index 3. If no key was picked, the
     * dialog is only dismissed.
     */
    public void addSelectedItem(DialogInterface dialog, int which) {
        if (pendingItem != null) {
            var index = overviewItems.size();
            overviewItems.add(pendingItem + ":" + index);
            saveItems();

            var adapter = recyclerView.getAdapter();
            adapter.notifyItemRangeInserted(index, 1);
            pendingItem = null;

            // Refreshes the list of offered keys so that the key just added cannot be picked a
            // second time.
            updateAvailableItems();
        }
        dialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dv, null, false);

        FloatingActionButton addPage = view.findViewById(R.id.ec);
        // Opens the spinner dialog. Confirming it goes through addSelectedItem.
        addPage.setOnClickListener(v -> showAddItemDialog());

        var adapter = new OverviewAdapter();
        recyclerView = view.findViewById(R.id.l8);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,
                false));
        recyclerView.setAdapter(adapter);

        var callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                // Dragging starts only from the touch listener set in onBindViewHolder.
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
                var dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                // Every row can be dragged up or down, but only rows of view type 1 can be swiped
                // away. Type 2 rows (wallpaper, widgets, settings) stay in the list.
                var swipeFlags = holder.getItemViewType() == 1 ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            // Swaps the keys at the two positions and gives each its new index as suffix. For
            // example, moving "widgets:1" onto "iconpack:2" leaves "iconpack:1" at index 1 and
            // "widgets:2" at index 2. The list is saved after every single step of a drag.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                                  RecyclerView.ViewHolder target) {
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                var fromContent = overviewItems.get(fromPosition).split(":");
                var targetContent = overviewItems.get(toPosition).split(":");
                overviewItems.set(fromPosition, targetContent[0] + ":" + fromPosition);
                overviewItems.set(toPosition, fromContent[0] + ":" + toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);

                saveItems();
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                int position = holder.getAdapterPosition();
                // The row is removed from the adapter before the suffixes are rewritten, so the
                // adapter positions match the list at once.
                overviewItems.remove(position);
                adapter.notifyItemRangeRemoved(position, 1);

                // Renumber the remaining entries
                var list = new ArrayList<>(overviewItems);
                var length = list.size();
                overviewItems.clear();
                // Gives each remaining entry its list index as suffix. Removing index 1 from a:0,
                // b:1, c:2 leaves a:0, c:1. Null entries are dropped.
                for(int i = 0; i < length; i++) {
                	var item = list.get(i);
                    if(item == null) continue;
                    var title = item.split(":")[0];
                    overviewItems.add(title + ":" + i);
                }

                saveItems();
                // The removed key becomes available again in the add dialog.
                updateAvailableItems();
            }
        };
        touchHelper = new ItemTouchHelper(callback);
        // touchHelper must be set before any row is touched, because the row touch listener uses
        // it.
        touchHelper.attachToRecyclerView(recyclerView);
        return view;
    }

    /**
     * Builds a new spinner adapter from the current availableItems each time, so the dialog always
     * lists the keys not yet added.
     */
    public final void showAddItemDialog() {
        var adapter = new PageSpinnerAdapter();

        var dialogView = getLayoutInflater().inflate(R.layout.eu, null, false);
        var pageSpinner = (Spinner) dialogView.findViewById(R.id.n8);
        pageSpinner.setAdapter(adapter);
        pageSpinner.setOnItemSelectedListener(new
              AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the first title of R.array.ab and sets nothing, so confirming
                // while it is selected adds no entry.
                if(position > 0) {
                    pendingItem = availableItems[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        var builder = new AlertDialog.Builder(requireContext());
        // Use the inflated layout as the dialog's content view
        // Sets the dialog's content view through the builder's params; a zero layout id keeps the
        // view from being replaced by an inflated layout.
        builder.setView(dialogView);
        builder.setTitle(R.string.at);
        builder.setPositiveButton(android.R.string.ok, this::addSelectedItem);
        // Clears the pending key so that a selection made before cancelling is not added later.
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    pendingItem = null;
                    dialog.dismiss();
                });
        builder.show();
    }

    /**
     * Spinner adapter that shows display titles instead of keys.
     */
    public class PageSpinnerAdapter extends BaseAdapter {
        public String[] pageNames;

        /**
         * Relies on R.array.ab and R.array.ac being aligned by index. It keeps the first title,
         * then each later title whose key at the same index is still in availableItems.
         */
        public PageSpinnerAdapter() {
        	var pageNames = new ArrayList<String>();

            var titles = getResources().getStringArray(R.array.ab);
            var keys = getResources().getStringArray(R.array.ac);
            pageNames.add(titles[0]);
            for(int i = 1; i < titles.length; i++) {
                if(Arrays.asList(availableItems).contains(keys[i])) {
                    pageNames.add(titles[i]);
                }
            }

            this.pageNames = pageNames.toArray(new String[0]);
        }

        @Override
        public int getCount() {
            // The count is taken from availableItems, not from pageNames.
            return availableItems.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	// Reuses a recycled row through the holder stored in its tag, and inflates a new row
        	// only when none is given.
        	var holder = (SpinnerItemHolder) null;

            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.ev, parent, false);
                holder = new SpinnerItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SpinnerItemHolder) convertView.getTag();
            }

            ((TextView) holder.textView).setText(pageNames[position]);
            return convertView;
        }

        /**
         * Holds the whole inflated spinner row, which getView casts to a TextView.
         */
        public class SpinnerItemHolder {
            public View textView;

            public SpinnerItemHolder(View textView) {
                this.textView = textView;
            }
        }
    }

    public class OverviewAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            var view = getLayoutInflater().inflate(R.layout.dw, parent, false);
            return new OverviewViewHolder(view);
        }

        /**
         * The first loop pass already returns 1 for iconpack and edit_page. The other keys return
         * 2 when they match a default key, and 1 otherwise. So wallpaper, widgets and settings are
         * type 2, and keys such as assistant are type 1.
         */
        @Override
        public int getItemViewType(int position) {
            var key = overviewItems.get(position).split(":")[0];
            for(var item : DEFAULT_ITEMS) {
                if(key.equals("iconpack") ||
                        key.equals("edit_page")) {
                    return 1;
                } else if(item.split(":")[0].equals(key)) {
                    return 2;
                }
            }
            return 1;
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        	var holder2 = (OverviewViewHolder) holder;
        	// Views are looked up on every bind, because the holder caches none of them.
        	var item = overviewItems.get(position);
            var key = item.split(":")[0];

            var textView = (TextView) holder.itemView.findViewById(R.id.ou);
            var imageView = (ImageView) holder.itemView.findViewById(R.id.gu);
            var checkBox = (CheckBox) holder.itemView.findViewById(R.id.eo);
            var dragHandle = (ImageView) holder.itemView.findViewById(R.id.kg);

            // Maps each known key to its label, and any other key to a generic fallback string.
            switch (key) {
                case "lock_screen" -> textView.setText(getString(R.string.ha));
                case "wallpaper" -> textView.setText(getString(R.string.w1));
                case "widgets" -> textView.setText(getString(R.string.wh));
                case "assistant" -> textView.setText(getString(R.string.hc));
                case "system_settings" -> textView.setText(getString(R.string.v2));
                case "iconpack" -> textView.setText(getString(R.string.js));
                case "default_page" -> textView.setText(getString(R.string.h5));
                case "google_search" -> textView.setText(getString(R.string.h8));
                case "google_page" -> textView.setText(getString(R.string.h7));
                case "edit_page" -> textView.setText(getString(R.string.h6));
                case "settings" -> textView.setText(getString(R.string.tx));
                case "qs_pulldown" -> textView.setText(getString(R.string.he));
                case "qs_expand" -> textView.setText(getString(R.string.hd));
                default -> textView.setText(getString(R.string.o7));
            }

            // The icon is set on the view held in dragHandle, and unknown keys leave that view
            // unchanged.
            switch (key) {
                case "lock_screen" -> dragHandle.setImageDrawable(requireContext().getDrawable(R.drawable.iy));
                case "wallpaper" -> dragHandle.setImageDrawable(requireContext().getDrawable(R.drawable.l5));
                case "widgets" -> dragHandle.setImageDrawable(requireContext().getDrawable(R.drawable.lg));
                case "assistant" -> dragHandle.setImageDrawable(requireContext().getDrawable(R.drawable.h7));
                case "system_settings" -> dragHandle.setImageDrawable(requireContext().getDrawable(R.drawable.ks));
                case "iconpack" ->
                        dragHandle.setImageDrawable(requireContext().getDrawable(R.drawable.k0));
                case "settings" -> dragHandle.setImageDrawable(requireContext().getDrawable(R.drawable.kg));
                case "google_search" -> dragHandle.setImageDrawable(requireContext().getDrawable(R.drawable.kc));
                case "google_page" -> dragHandle.setImageDrawable(requireContext().getDrawable(R.drawable.ic));
                case "edit_page" -> dragHandle.setImageDrawable(requireContext().getDrawable(R.drawable.i3));
                case "default_page" -> dragHandle.setImageDrawable(requireContext().getDrawable(R.drawable.hn));
                case "qs_pulldown" -> dragHandle.setImageDrawable(requireContext().getDrawable(R.drawable.j7));
                case "qs_expand" -> dragHandle.setImageDrawable(requireContext().getDrawable(R.drawable.k7));
                default -> {
                }
            }

            var type = getItemViewType(position);
            // Only type 1 rows, the same rows that can be swiped, get an enabled checkbox.
            checkBox.setEnabled(type == 1);
            // Starts a drag as soon as a finger goes down on this image. Returning false lets the
            // touch pass on to other handlers.
            imageView.setOnTouchListener((view, event) -> {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(holder2);
                }
                return false;
            });
            // Tapping anywhere on the row toggles the checkbox, but only when the checkbox is
            // enabled and visible.
            holder.itemView.setOnClickListener(view -> {
                if(checkBox.isEnabled() && checkBox.getVisibility() == View.VISIBLE) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
        }

        @Override
        public int getItemCount() {
            return overviewItems.size();
        }
    }

    /**
     * Empty holder. onBindViewHolder finds the child views on each bind.
     */
    public static class OverviewViewHolder extends RecyclerView.ViewHolder {
        public OverviewViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
