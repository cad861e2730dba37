/*
 * Provides live search over the settings preferences registered in
 * `SettingsActivity.preferenceIds`. It matches titles by case-insensitive substring and lists the
 * hits in a `RecyclerView`, each under its section name from `idToTitleRes`; tapping a hit
 * navigates to that preference's destination. `onCreateView` builds the list and adapter, and
 * `onCreateOptionsMenu` sets up the `SearchView`, registers this fragment as its query listener
 * and raises the keyboard. Each text change rebuilds the matches, switches between the list and
 * the empty state, and diffs the result into the adapter. `onQueryTextChange` therefore needs
 * `onCreateView` to have already set `recyclerView`, `emptyState` and `adapter`.
 */
package projekt.launcher.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.BaseFragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.ThemeHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import projekt.launcher.ProjektLauncher;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;

public class SearchFragment extends BaseFragment implements
        SearchView.OnQueryTextListener {

    // Maps the destination id of a preference to the title of its section
    public static Map<Integer, Integer> idToTitleRes = new HashMap<>();
    static {
        // Keys are the destination ids later handed to `NavController.navigate` when a result is
        // tapped. Values are string resources shown as each result's section line; an id missing
        // here gets an empty section line.
        idToTitleRes.put(R.id.hn, R.string.j4);
        idToTitleRes.put(R.id.e3, R.string.j2);
        idToTitleRes.put(R.id.pa, R.string.j6);
        idToTitleRes.put(R.id.gr, R.string.is);
        idToTitleRes.put(R.id.hz, R.string.iu);
        idToTitleRes.put(R.id.hx, R.string.t6);
        idToTitleRes.put(R.id.hw, R.string.t5);
        idToTitleRes.put(R.id.hy, R.string.t7);
        idToTitleRes.put(R.id.hv, R.string.ip);
        idToTitleRes.put(R.id.py, R.string.iw);
        idToTitleRes.put(R.id.cg, R.string.i_);
        idToTitleRes.put(R.id.gj, R.string.ib);
        idToTitleRes.put(R.id.ej, R.string.i5);
    }
    public SearchView searchView;
    public RecyclerView recyclerView;
    public LinearLayout emptyState;
    /**
     * Recreated on every `onCreateView`. Its `items` map is the exact list the `RecyclerView`
     * shows.
     */
    public PreferenceAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Request a reload once on first creation
        if (!initialized) {
            initialized = true;
            // Asks the activity to reload only when the inherited flags say a reload is needed and
            // none is pending. `initialized` limits this to one check per fragment instance.
            if (needsReload() && !reloadPending) {
                ((SettingsActivity) requireActivity()).reloadPreferences();
            }
        }

        setHasOptionsMenu(true);
        // Inflated without a parent, so `container` plays no part in the root's layout.
        View root = inflater.inflate(R.layout.er, null, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new PreferenceAdapter();
        recyclerView = root.findViewById(R.id.l8);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        emptyState = root.findViewById(R.id.ma);
        return root;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the `SearchView`'s default handling, since filtering
        // already happens on every keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Both query and titles are lower-cased with the default locale, making the match
        // case-insensitive.
        String searchString = newText.toLowerCase();
        // Keeps the iteration order of `preferenceIds`, which becomes the display order. The keys
        // also serve as identities for the diff.
        LinkedHashMap<Preference, Integer> matches = new LinkedHashMap<>();

        for (Map.Entry<Preference, Integer> entry : SettingsActivity.preferenceIds.entrySet()) {
            Preference pref = entry.getKey();
            Integer id = entry.getValue();

            if (pref != null) {
                // Skip preferences hidden by the launcher; all are skipped while no launcher is set
                boolean hiddenPref = true;
                Launcher l = LauncherAppState.getInstanceNoCreate().launcher;
                if (l != null) {
                    // The cast expects the launcher to be a `ProjektLauncher`; any other type
                    // throws out of this listener.
                    ProjektLauncher projektLauncher = (ProjektLauncher) l;
                    hiddenPref = false;

                    // Iterate over a copy of the hidden keys
                    for (String hiddenKey : new HashSet<>(projektLauncher.hiddenPreferences.keySet())) {
                        // A preference whose key is null never matches here, so it is never hidden
                        // by this loop.
                        if (hiddenKey.equals(pref.getKey())) {
                            hiddenPref = true;
                            break;
                        }
                    }
                }
                if (hiddenPref) continue;

                // A missing title becomes "", which the emptiness check below then excludes.
                String title = pref.getTitle() != null ? pref.getTitle().toString().toLowerCase() : "";
                // Example: the query "dock" matches the title "Dock icons", because "dock icons"
                // contains "dock". An empty query adds no matches at all.
                if (!TextUtils.isEmpty(searchString) &&
                        !TextUtils.isEmpty(title) &&
                        title.contains(searchString) &&
                        !matches.containsKey(pref)) {
                    matches.put(pref, id);
                }
            }
        }
        // Clearing the field empties the results but still shows the list instead of the "no
        // results" message.
        if (TextUtils.isEmpty(newText)) {
            matches.clear();
            recyclerView.setVisibility(View.VISIBLE);
            emptyState.setVisibility(View.GONE);
        } else if (matches.isEmpty() && !TextUtils.isEmpty(newText)) {
            recyclerView.setVisibility(View.GONE);
            emptyState.setVisibility(View.VISIBLE);
            TextView emptyTitle = emptyState.findViewById(R.id.m_);
            emptyTitle.setText(getResources().getString(R.string.s1, newText));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyState.setVisibility(View.GONE);
        }
        // Dispatch the changes before replacing the adapter's items
        DiffUtil.calculateDiff(new PreferenceDiffCallback(adapter.items, matches))
                .dispatchUpdatesTo(adapter);
        // Filled in place because the adapter's binder and item count read this same map object.
        adapter.items.clear();
        adapter.items.putAll(matches);
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The `SearchView` is the action view of a menu item in the inflated menu.
        inflater.inflate(R.menu.b, menu);
        searchView = (SearchView) menu.findItem(R.id.bw).getActionView();
        // Typed text and hint use the theme's title color, while the close button and search icon
        // use the fixed `textColor`.
        int color = ThemeHelper.getTitleColor(requireContext());
        int textColor = getResources().getColor(R.color.hi);
        ImageView searchClose = searchView.findViewById(R.id.search_close_btn);
        SearchView.SearchAutoComplete searchTextView = searchView.findViewById(R.id.search_src_text);
        searchClose.setColorFilter(textColor);
        searchTextView.setHintTextColor(color);
        searchTextView.setTextColor(color);
        ActionBarHelper.setSearchIconTint(searchView, textColor);

        // Dirty hack to set the cursor handle color to the correct color based on the theme
        try {
            int drawableResId;
            // Reads the text view's selection-handle drawable resource and tints it with the title
            // color. The tinted drawable is then written into the editor's `mSelectHandleCenter`
            // field. If any field is absent or inaccessible, the exception is ignored and the
            // default handle stays.
            Field f_cursor_drawable_res = TextView.class.getDeclaredField("mTextSelectHandleRes");
            f_cursor_drawable_res.setAccessible(true);
            drawableResId = f_cursor_drawable_res.getInt(searchTextView);

            Field f_editor = TextView.class.getDeclaredField("mEditor");
            f_editor.setAccessible(true);
            Object editor = f_editor.get(searchTextView);

            Drawable drawable = ContextCompat.getDrawable(searchTextView.getContext(), drawableResId);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Drawable[] drawables = new Drawable[]{
                    drawable,
                    drawable
            };

            Field f_handle = editor.getClass().getDeclaredField("mSelectHandleCenter");
            f_handle.setAccessible(true);
            f_handle.set(editor, drawables);
        } catch (Exception ignored) {
        }

        // Returning true tells `SearchView` the close was handled here, so its own default close
        // behaviour is skipped. Instead, this listener restores the action bar and navigation
        // icons and hides the keyboard.
        searchView.setOnCloseListener(() -> {
            SettingsActivity settingsActivity = ((SettingsActivity) getActivity());
            settingsActivity.getSupportActionBar().show();
            settingsActivity.showNavigationIcons();
            // Hide keyboard
            InputMethodManager mgr = (InputMethodManager) settingsActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View decorView = settingsActivity.getCurrentFocus();
            // `getCurrentFocus` can return null; the fallback view keeps the token lookup from
            // throwing.
            if (decorView == null) decorView = new View(settingsActivity);
            if (mgr != null) {
                mgr.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
            }
            return true;
        });

        // Let the SearchView take the full width
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Add query listener
        searchView.setOnQueryTextListener(this);

        // Update the SearchView
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        // Expands the field at once, even though it is iconified by default, and takes focus so
        // typing can start right away.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();

        // Show keyboard
        InputMethodManager mgr = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) {
            // `toggleSoftInput` flips the keyboard's state, so a keyboard that is already showing
            // would be hidden by this call.
            mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onSearchCollapsed() {
        ((SettingsActivity) getActivity()).setSearchMode(false);
        // Leaves search mode in the activity and sets the inherited collapsed flag.
        searchCollapsed = true;
    }

    /**
     * Compares the adapter's old map with the new matches by position in insertion order. Each
     * comparison copies both key sets into lists, so it costs time linear in the map size.
     */
    public static class PreferenceDiffCallback extends DiffUtil.Callback {

        public final LinkedHashMap<Preference, Integer> oldItems;
        public final LinkedHashMap<Preference, Integer> newItems;

        public PreferenceDiffCallback(LinkedHashMap<Preference, Integer> oldItems, LinkedHashMap<Preference, Integer> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            ArrayList<Preference> oldPreferences = new ArrayList<>(oldItems.keySet());
            ArrayList<Preference> newPreferences = new ArrayList<>(newItems.keySet());
            // Two positions hold the same item when their `Preference` objects are equal.
            return oldPreferences.get(oldItemPosition).equals(newPreferences.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ArrayList<Preference> oldPreferences = new ArrayList<>(oldItems.keySet());
            ArrayList<Preference> newPreferences = new ArrayList<>(newItems.keySet());
            // Contents count as unchanged when the keys match, so a changed title on the same key
            // is not rebound.
            return oldPreferences.get(oldItemPosition).getKey().equals(newPreferences.get(newItemPosition).getKey());
        }
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {

        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Declared non-static so it can use the fragment's `getLayoutInflater`, `getString` and
     * `NavHostFragment` lookup.
     */
    public class PreferenceAdapter extends RecyclerView.Adapter {

        public LinkedHashMap<Preference, Integer> items = new LinkedHashMap<>();

        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.es, parent, false);
            ResultViewHolder holder = new ResultViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ResultViewHolder viewHolder = (ResultViewHolder) holder;
            // Both lists are built from the same map iteration, so index i of each belongs to the
            // same entry. Example: with items {A→e3, B→hn}, position 1 yields B and its id hn,
            // whose section name comes from `idToTitleRes`.
            ArrayList<Preference> keys = new ArrayList<>(items.keySet());
            ArrayList<Integer> values = new ArrayList<>(items.values());
            Preference pref = keys.get(position);
            Integer id = values.get(position);
            Integer titleRes = idToTitleRes.get(id);
            String header = titleRes != null ? getString(titleRes) : "";

            Drawable icon = pref.getIcon();
            CharSequence title = pref.getTitle();

            TextView header_TextView = viewHolder.itemView.findViewById(R.id.ou);
            TextView child_TextView = viewHolder.itemView.findViewById(R.id.nq);
            ImageView child_ImageView = viewHolder.itemView.findViewById(R.id.h7);

            // The first text view gets the preference title and the second gets its section name.
            header_TextView.setText(title);
            child_TextView.setText(header);
            child_ImageView.setImageDrawable(icon);
            
            viewHolder.itemView.setOnClickListener(view -> {
                // Pop back to main fragment
                NavController controller = NavHostFragment.findNavController(SearchFragment.this);
                // Pops back to destination h4 without removing it, then pushes the target. The
                // back stack becomes h4 followed by the preference screen, whatever search path
                // led here.
                controller.popBackStack(R.id.h4, false);
                // Finally, navigate to the preference
                controller.navigate(id);
                // Hide the inputMethod
                SettingsActivity settingsActivity = (SettingsActivity) getActivity();
                InputMethodManager mgr = (InputMethodManager) settingsActivity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                View decorView = settingsActivity.getCurrentFocus();
                if (decorView == null) decorView = new View(settingsActivity);
                if (mgr != null) {
                    mgr.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts only the current matches, so the list is empty until the first non-empty
            // query.
            return items.size();
        }
    }
}
