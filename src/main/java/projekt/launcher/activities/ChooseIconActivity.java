/*
 * Lets the user pick a replacement icon for a launcher item, either from an icon pack or, when no
 * pack is given, from a list of app packages passed in the intent. onCreate reads the intent
 * extras, sets up a hidden action bar with a search field and a 5-column grid. In default mode it
 * shows the grid at once; in pack mode LoadIconsTask loads the pack's drawable names off the main
 * thread, picks the ones whose names resemble the app, and then calls showIcons. showIcons builds
 * IconAdapter over the shared lists. Tapping a cell renders the chosen drawable to a bitmap, hands
 * it to IconManager.setCustomIcon for the item held in sItemInfoRef, and finishes.
 */
package projekt.launcher.activities;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.BackupActivityHelper;
import com.android.launcher3.BaseLauncherActivity;
import com.android.launcher3.IconBitmapLoader;
import com.android.launcher3.IconCache;
import com.android.launcher3.IconManager;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.SearchListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import projekt.launcher.R;

public class ChooseIconActivity extends BaseLauncherActivity {

    /**
     * Static weak reference to the item whose icon is replaced. It is written by setTargetInfo,
     * read by the click handler and cleared in onDestroy, and the weak reference keeps this static
     * field from holding the item alive.
     */
    public static WeakReference<ItemInfo> sItemInfoRef;

    public String appPackage;
    public String iconPackPackage;

    /**
     * Filled by LoadIconsTask.onPostExecute with clear then addAll, so showIcons reads the same
     * list objects that the task updated.
     */
    public final List<String> iconPackIcons;
    public final List<String> matchedAppIcons;
    /**
     * Only used in default mode: a leading null, which the adapter shows as the footer row,
     * followed by the package names from the intent.
     */
    public final List<String> defaultAppInfos;

    public boolean isShortcut;
    /**
     * True when the intent has no icon_pack_package. It switches the adapter's item count, view
     * types, binding and click handling.
     */
    public boolean useDefaultApps;
    public int iconSize;

    public IconManager iconManager;
    public ActionBar overlay;

    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public IconAdapter adapter;
    public ProgressBar progressBar;
    public View emptyView;
    public TextView emptyText;

    public SearchView searchView;

    public ChooseIconActivity() {
        iconPackIcons = new ArrayList<>();
        matchedAppIcons = new ArrayList<>();
        defaultAppInfos = new ArrayList<>();
    }

    public static void setTargetInfo(ItemInfo itemInfo) {
        sItemInfoRef = new WeakReference<>(itemInfo);
    }

    /**
     * The item view cache is sized to the full item count, so bound rows are kept instead of being
     * rebound while scrolling. The fade to alpha 1 undoes the alpha 0 set in onCreate, and the
     * action bar hidden in onCreate is shown here.
     */
    public final void showIcons() {
        progressBar.setVisibility(View.GONE);
        adapter = new IconAdapter(iconPackIcons, matchedAppIcons, defaultAppInfos, null);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(adapter.getItemCount());
        recyclerView.animate().alpha(1f);

        if (overlay != null) {
            overlay.show();
        }
    }

    /**
     * Hides the custom view's R.id.ow child while the search field is expanded. onCreate wires
     * this: a search click hides it and closing the search shows it again.
     */
    public final void setSearchBarVisible(boolean visible) {
        if (overlay != null) {
            View searchBar = overlay.getCustomView().findViewById(R.id.ow);
            searchBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BackupActivityHelper helper = new BackupActivityHelper(this);
        helper.configureStatusBar();
        helper.configureInsets();

        setContentView(R.layout.ah);

        // The action bar stays hidden until showIcons. 16 is the value of
        // ActionBar.DISPLAY_SHOW_CUSTOM, so the inflated custom view is shown in place of the
        // default title.
        overlay = getSupportActionBar();
        if (overlay != null) {
            overlay.hide();
            ActionBarHelper.applyHeaderTheme(this, overlay);
            View newContent = getLayoutInflater().inflate(R.layout.f2,
                (ViewGroup) findViewById(R.id.ak), false);
            overlay.setDisplayOptions(16);
            overlay.setCustomView(newContent);
        }

        appPackage = getIntent().getStringExtra("app_package");
        iconPackPackage = getIntent().getStringExtra("icon_pack_package");
        isShortcut = getIntent().getBooleanExtra("app_is_shortcut", false);
        String appName = getIntent().getStringExtra("app_label");

        // With no pack package the subtitle shows the literal "Default". The null inserted at
        // index 0 becomes position 0, which getItemViewType reports as the footer row, and the
        // package names follow it.
        if (iconPackPackage == null) {
            iconPackPackage = "Default";
            defaultAppInfos.add(0, null);
            defaultAppInfos.addAll(getIntent().getStringArrayListExtra("default_apps_infos"));
            useDefaultApps = true;
        }

        CharSequence iconPackName = null;
        PackageManager packageManager = getPackageManager();
        try {
            // If the pack package is not installed, the stack trace is printed and the subtitle is
            // set to null.
            if (useDefaultApps) {
                iconPackName = iconPackPackage;
            } else {
                iconPackName = packageManager.getApplicationLabel(packageManager
                    .getApplicationInfo(iconPackPackage, 0));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (overlay != null) {
            View customView = overlay.getCustomView();
            TextView titleView = customView.findViewById(R.id.ou);
            TextView subtitleView = customView.findViewById(R.id.nj);

            titleView.setText(appName);
            subtitleView.setText(iconPackName);
            subtitleView.setVisibility(View.VISIBLE);

            customView.findViewById(R.id.cr)
                .setOnClickListener(v -> onBackPressed());

            searchView = customView.findViewById(R.id.md);
            searchView.setVisibility(View.VISIBLE);
            // Returning false lets SearchView carry out its normal collapse after the bar is shown
            // again.
            searchView.setOnCloseListener(() -> {
                setSearchBarVisible(true);
                return false;
            });
            searchView.setOnSearchClickListener(v -> setSearchBarVisible(false));
            searchView.setOnQueryTextListener(new SearchListener(this));
        }

        IconCache iconCache = LauncherAppState.getInstance(getApplicationContext()).iconCache;
        iconManager = LauncherAppState.getInstance(getApplicationContext()).getIconManager();

        int spacing = getResources().getDimensionPixelSize(R.dimen.gi);

        // The 5 columns match the span size of 5 that spanSizeLookup gives header and footer rows,
        // so those rows fill a whole line.
        layoutManager = new GridLayoutManager(this, 5);
        recyclerView = findViewById(R.id.ho);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new IconSpacingDecoration(spacing, null));
        recyclerView.setLayoutManager(layoutManager);
        // Starts invisible; showIcons fades the grid in once the data is ready.
        recyclerView.setAlpha(0f);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        progressBar = findViewById(R.id.hp);
        emptyView = findViewById(R.id.hm);
        emptyText = findViewById(R.id.hl);

        iconSize = getResources().getDimensionPixelSize(R.dimen.gw);

        // Default mode already has all its data from the intent. Pack mode must first read the
        // pack in the background.
        if (useDefaultApps) {
            showIcons();
        } else {
            new LoadIconsTask(this).execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static target so the closed activity no longer leaves the item reachable
        // through it.
        sItemInfoRef = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends the choice. A new pick needs a new launch and a new
        // setTargetInfo call.
        finish();
    }

    /**
     * Adds the spacing above and below each cell and nothing at the sides. The SearchListener
     * argument is ignored.
     */
    public class IconSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public IconSpacingDecoration(int spacing, SearchListener searchListener) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            outRect.top = outRect.bottom = spacing;
        }
    }

    /**
     * A static class with a weak activity reference, so a running task does not keep a finished
     * activity alive. The package names are copied in the constructor, on the calling thread,
     * before the background work starts.
     */
    public static class LoadIconsTask extends AsyncTask<Void, Void, Void> {

        public WeakReference<ChooseIconActivity> activityRef;
        public IconManager iconManager;

        public String iconPackPackage;
        public String appPackage;
        public List<String> iconPackIcons;
        public List<String> matchedIcons;

        public LoadIconsTask(ChooseIconActivity activity) {
            activityRef = new WeakReference<>(activity);
            iconManager = LauncherAppState.getInstance(activity).getIconManager();
            iconPackPackage = activity.iconPackPackage;
            appPackage = activity.appPackage;
        }

        @Override
        public Void doInBackground(Void[] nothing) {
            iconPackIcons = iconManager.loadIconPack(iconPackPackage);

            // For "folder" no package lookup is made, so the string "folder" itself becomes the
            // name that is matched.
            boolean isFolder = "folder".equals(appPackage);
            ArrayList<String> matched = new ArrayList<>();
            ApplicationInfo applicationInfo = null;
            if (!isFolder) {
                try {
                    applicationInfo = iconManager.packageManager.getApplicationInfo(appPackage, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // Match pack drawables whose letters-only name overlaps the app's letters-only label
            String appName = (applicationInfo != null
                    ? iconManager.packageManager.getApplicationLabel(applicationInfo).toString() : appPackage)
                    .replaceAll("[^a-zA-Z]", "").toLowerCase().trim();
            // Walks iconManager.drawableNames rather than the list returned above. Example: the
            // label "Google Maps" becomes "googlemaps", and the drawable "maps_2" becomes "maps",
            // which is longer than 2 and contained, so it matches; "ic" is skipped as too short.
            // If the label has no letters, appName is empty, and every name longer than 2 letters
            // contains it and so matches.
            int size = iconManager.drawableNames.size();
            for (int i = 0; i < size; i++) {
                String drawableName = iconManager.drawableNames.get(i);
                if (drawableName != null) {
                    String simplified = drawableName.replaceAll("[^a-zA-Z]", "").toLowerCase().trim();
                    if (simplified.length() > 2 && (appName.contains(simplified) || simplified.contains(appName))) {
                        matched.add(drawableName);
                    }
                }
            }
            matchedIcons = matched;
            return null;
        }

        @Override
        public void onPostExecute(Void nothing) {
            // The results are dropped if the activity has already been collected.
            ChooseIconActivity activity = activityRef.get();
            if (activity != null) {
                List<String> iconPackIcons = LoadIconsTask.this.iconPackIcons;
                List<String> matchedIcons = LoadIconsTask.this.matchedIcons;
                activity.iconPackIcons.clear();
                activity.iconPackIcons.addAll(iconPackIcons);

                activity.matchedAppIcons.clear();
                activity.matchedAppIcons.addAll(matchedIcons);

                activity.showIcons();
            }
        }
    }

    /**
     * In pack mode the adapter has two sections. appIcons has a leading null for the header row.
     * iconPackIcons has a leading null that becomes the footer row. App positions come first, then
     * pack positions.
     */
    public class IconAdapter extends RecyclerView.Adapter implements Filterable {

        public List<String> iconPackIcons = new ArrayList<>();
        public List<String> defaultIcons = new ArrayList<>();
        public List<String> appIcons = new ArrayList<>();

        public boolean appListEmpty;

        /**
         * Example: 2 matches and 10 pack icons give appIcons [null,a,b] of size 3 and
         * iconPackIcons of size 11, for 14 items. Position 0 is the header, 1–2 are app icons, 3
         * is the footer, and 4–13 are pack icons at index position−3. With no matches appIcons is
         * cleared, so the pack section starts at 0. The SearchListener argument is ignored.
         */
        public IconAdapter(List iconPackIcons, List appIcons,
                           List defaultIcons, SearchListener searchListener) {
            if (!useDefaultApps) {
                this.iconPackIcons.add(null);
                this.iconPackIcons.addAll(iconPackIcons);

                this.appIcons.add(null);
                this.appIcons.addAll(appIcons);

                if (this.appListEmpty = appIcons.isEmpty()) {
                    this.appIcons.clear();
                }
            } else {
                this.defaultIcons.addAll(defaultIcons);
            }

            // The lookup is installed on the activity's shared layout manager, replacing that of
            // any earlier adapter.
            layoutManager.setSpanSizeLookup(spanSizeLookup);
        }

        public final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header and footer rows span all 5 columns; icons take one.
                return (getItemViewType(position) == IconViewHolder.TYPE_HEADER
                    || getItemViewType(position) == IconViewHolder.TYPE_FOOTER) ? 5 : 1;
            }
        };

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            // TYPE_NONE gets an empty plain View. Icon cells start at alpha 0, have iconSize
            // height and fill their column width, and onBindViewHolder fades them in.
            if (type == IconViewHolder.TYPE_NONE) {
                return new IconViewHolder(new View(parent.getContext()), null);
            } else if (type == IconViewHolder.TYPE_HEADER) {
                TextView header =
                    (TextView) getLayoutInflater().inflate(R.layout.ai, null);
                header.setText(R.string.u_);
                return new IconViewHolder(header, null);
            } else if (type == IconViewHolder.TYPE_FOOTER) {
                TextView footer =
                    (TextView) getLayoutInflater().inflate(R.layout.ai, null);
                footer.setText(R.string.b8);
                return new IconViewHolder(footer, null);
            } else {
                ImageView imageView = new ImageView(ChooseIconActivity.this);
                imageView.setAlpha(0f);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, iconSize));
                return new IconViewHolder(imageView, null);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            IconViewHolder iconHolder = (IconViewHolder) holder;
            int viewType = iconHolder.getItemViewType();

            if (viewType == IconViewHolder.TYPE_HEADER
                || viewType == IconViewHolder.TYPE_FOOTER
                || viewType == IconViewHolder.TYPE_NONE) {
                return;
            }

            // Matched app icons come from appIcons at the same adapter position, and all other
            // icons come from iconPackIcons, offset by the size of the app section.
            boolean needsCropping = (viewType == IconViewHolder.TYPE_APP_ICON);
            List visibleList = needsCropping ? appIcons : iconPackIcons;
            int offset = needsCropping ? 0 : appIcons.size();

            // Guards pack mode against a position past the end of the section's list.
            if (!useDefaultApps && position - offset >= visibleList.size()) {
                return;
            }

            // The position is read at click time, but visibleList and offset are the values
            // captured at this bind. In default mode the package icon is wrapped by
            // toIconDrawable, and a package that is missing leaves drawable null, so nothing is
            // applied.
            iconHolder.itemView.setOnClickListener(v -> {
                Drawable drawable = null;
                if (useDefaultApps) {
                    String packageName = defaultIcons.get(iconHolder.getAdapterPosition());
                    PackageManager pm = getPackageManager();
                    try {
                        drawable = iconManager.toIconDrawable(pm.getApplicationIcon(packageName));
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                } else {
                    String iconName = (String) visibleList.get(iconHolder.getAdapterPosition() - offset);
                    drawable = iconManager.loadIconFromPack(iconPackPackage, iconName);
                }

                if (drawable != null) {
                    ItemInfo item = sItemInfoRef.get();
                    if (item != null) {
                        // The tag is set during bind only when a drawable loaded. In default mode
                        // it is a package name and iconPackPackage is "Default". A null tag passes
                        // null as the pack package too.
                        String iconPackDrawable = (String) v.getTag();
                        String iconPackPkg = iconPackDrawable == null ? null : iconPackPackage;

                        // The drawable is processed, scaled with the icon factory's computed
                        // scale, rendered to a bitmap and wrapped. setCustomIcon receives it
                        // together with the source names.
                        Drawable prepared = iconManager.processIcon(drawable);
                        IconBitmapLoader iconLoader = IconBitmapLoader.getInstance(ChooseIconActivity.this);
                        float scale = iconLoader.getIconFactory().getScale(prepared, null, null, null);
                        Bitmap icon = iconLoader.createIconBitmap(prepared, scale);
                        BitmapDrawable iconDrawable = new BitmapDrawable(getResources(), icon);

                        iconManager.setCustomIcon(iconDrawable, item, isShortcut,
                            iconPackDrawable, iconPackPkg);
                    }
                }

                // Finishes whether or not an icon was applied.
                finish();
            });

            // In default mode the cell shows the app's own icon. A missing package clears the
            // image and sets no tag.
            String iconName;
            if (useDefaultApps) {
                iconName = defaultIcons.get(position);
                PackageManager packageManager = getPackageManager();
                Drawable drawable = null;
                try {
                    drawable = packageManager.getApplicationIcon(iconName);
                    iconHolder.itemView.setTag(iconName);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                ((ImageView) iconHolder.itemView).setImageDrawable(drawable);
            } else {
                iconName = (String) visibleList.get(position - offset);
                Drawable drawable = null;
                // An OutOfMemoryError from one large drawable is caught, leaving that cell blank
                // instead of ending the bind.
                try {
                    drawable = iconManager.loadIconFromPack(iconPackPackage, iconName);
                    iconHolder.itemView.setTag(iconName);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                ((ImageView) iconHolder.itemView).setImageDrawable(drawable);
            }

            iconHolder.itemView.animate().alpha(1f);
        }

        @Override
        public int getItemCount() {
            // In pack mode the count covers the app section followed by iconPackIcons, leading
            // null included. The sections are told apart by the position ranges in getItemViewType.
            return useDefaultApps ? defaultIcons.size() : appIcons.size() + iconPackIcons.size();
        }

        /**
         * In default mode only position 0 holding the leading null is the footer. In pack mode,
         * and when matches exist, a null in the app section is the header and positions 1 to
         * appIcons.size()−1 are app icons. The first pack position is the footer, and the rest are
         * icons. An empty pack list makes every pack-range position TYPE_NONE.
         */
        @Override
        public int getItemViewType(int position) {
            if (useDefaultApps) {
                if (position == 0 && defaultIcons.get(0) == null) {
                    return IconViewHolder.TYPE_FOOTER;
                } else {
                    return IconViewHolder.TYPE_ICON;
                }
            } else {
                if (!appListEmpty && position < appIcons.size()
                    && appIcons.get(position) == null) {
                    return IconViewHolder.TYPE_HEADER;
                } else if (!appListEmpty && position > 0 && position < appIcons.size()) {
                    return IconViewHolder.TYPE_APP_ICON;
                } else if (!iconPackIcons.isEmpty()) {
                    if (position == appIcons.size()) {
                        return IconViewHolder.TYPE_FOOTER;
                    } else {
                        return IconViewHolder.TYPE_ICON;
                    }
                } else {
                    return IconViewHolder.TYPE_NONE;
                }
            }
        }

        @Override
        public Filter getFilter() {
            // Filtering does nothing: it returns empty results and publishes nothing.
            return new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence charSequence) {
                    Filter.FilterResults filterResults = new Filter.FilterResults();
                    return filterResults;
                }

                @Override
                public void publishResults(CharSequence charSequence, FilterResults filterResults) {

                }
            };
        }

        /**
         * Replaces the lists by copying the given elements. In default mode the first argument
         * fills defaultIcons and appIcons is ignored. No leading nulls are added and appListEmpty
         * is not updated, so the header and footer rows depend on what the caller passes. When
         * both pack lists end up empty, the empty view shows the query message.
         */
        public void setIconLists(List<String> iconPackIcons,
                                 List<String> appIcons, boolean isdefaultIcons,
                                 String query) {

            if (isdefaultIcons) {
                this.defaultIcons.clear();
                defaultIcons.addAll(iconPackIcons);
            } else {
                this.iconPackIcons.clear();
                this.iconPackIcons.addAll(iconPackIcons);

                this.appIcons.clear();
                this.appIcons.addAll(appIcons);

                if (this.iconPackIcons.isEmpty() && this.appIcons.isEmpty()) {
                    if (!emptyView.isShown())
                        emptyView.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.k2, query));
                } else if (emptyView.isShown()) {
                    emptyView.setVisibility(View.GONE);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * View type constants: header 0, app icon 1, footer 2, pack icon 3, none −1. The
     * SearchListener argument is ignored.
     */
    public static class IconViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_APP_ICON = 1;
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_FOOTER = 2;
        public static final int TYPE_NONE = -1;
        public static final int TYPE_ICON = 3;

        public IconViewHolder(View itemView, SearchListener searchListener) {
            super(itemView);
        }
    }
}
