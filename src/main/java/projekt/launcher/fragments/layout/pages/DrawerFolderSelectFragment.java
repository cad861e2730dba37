/*
 * Shows a checkable list of launchable apps and keeps the checked component names in
 * selectedItems, which starts as a copy of the navigation arguments. onCreateView inflates a
 * RecyclerView layout and launches LoadItemsCoroutine on the IO dispatcher. That coroutine fills
 * launcherActivityInfos and adapter, then BindListCoroutine attaches the adapter on the main
 * thread. A row click passes from AppViewHolder to onItemClick, which toggles the app's membership
 * and updates the visible checkbox. The back listener installed during binding publishes
 * selectedItems as a fragment result, and onDetach restores the navigation icons and removes that
 * listener.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AppListAdapter.OnItemClickListener;
import com.android.launcher3.BaseFragment;
import com.android.launcher3.AppListAdapter.LabelComparator;
import com.android.launcher3.CommonRecyclerViewBinding;
import kotlinx.coroutines.Dispatchers;
import com.android.launcher3.DrawerFolderSelectFragmentArgs;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class DrawerFolderSelectFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Ordered list used as a set: a click adds a component only when it is absent, so clicks never
     * create duplicates.
     */
    public final List<ComponentName> selectedItems = new ArrayList<>();
    /**
     * Set by BindListCoroutine once the adapter is attached. onItemClick throws while this is
     * still null.
     */
    public RecyclerView recyclerView;
    /**
     * Filled and sorted by label off the main thread. It is the same list object the adapter
     * holds, so adapter positions index it directly.
     */
    public List<LauncherActivityInfo> launcherActivityInfos;
    /**
     * Built by LoadItemsCoroutine and null until then; onItemClick and BindListCoroutine throw if
     * they find it null.
     */
    public AppListAdapter adapter;

    /**
     * requireActivity throws if the fragment is not attached. The cast fails if the host is not a
     * SettingsActivity.
     */
    public final SettingsActivity getSettingsActivity() {
        return (SettingsActivity) requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the selection starts empty.
        if (arguments != null) {
            DrawerFolderSelectFragmentArgs fromBundle = DrawerFolderSelectFragmentArgs.fromBundle(arguments);
            Intrinsics.checkNotNullExpressionValue(fromBundle, "DrawerTabSelectFragmentArgs.fromBundle(it)");
            ComponentName[] selectedItems = fromBundle.getSelectedItems();
            Intrinsics.checkNotNullExpressionValue(selectedItems, "DrawerTabSelectFragmentA\u2026mBundle(it).selectedItems");
            // Appends the passed components in their given order; nothing here removes duplicates
            // from the arguments.
            this.selectedItems.addAll(ArraysKt.toMutableList((ComponentName[]) Arrays.copyOf(selectedItems, selectedItems.length)));
        }
    }

    @Override
    public void onItemClick(int position) {
        String flattenToString;
        // getAdapterPosition returns -1 (NO_POSITION) when a row has no current position, and such
        // clicks are ignored.
        if (position >= 0) {
            List<LauncherActivityInfo> launcherActivityInfos = this.launcherActivityInfos;
            if (launcherActivityInfos != null) {
                ComponentName componentName = launcherActivityInfos.get(position).getComponentName();
                AppListAdapter appListAdapter = this.adapter;
                if (appListAdapter != null) {
                    flattenToString = componentName.flattenToString();
                    Intrinsics.checkNotNullExpressionValue(flattenToString, "cn.flattenToString()");
                    RecyclerView recyclerView = this.recyclerView;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                        throw null;
                    } else if (appListAdapter != null) {
                        Intrinsics.checkNotNullParameter(flattenToString, "componentName");
                        // Flattening and then unflattening yields a ComponentName equal to the
                        // original, so contains and remove match it by package and class name.
                        ComponentName unflattenFromString = ComponentName.unflattenFromString(flattenToString);
                        Intrinsics.checkNotNull(unflattenFromString);
                        Intrinsics.checkNotNullExpressionValue(unflattenFromString, "ComponentName.unflattenFromString(componentName)!!");
                        // Toggle the clicked app in the selection
                        if (this.selectedItems.contains(unflattenFromString)) {
                            this.selectedItems.remove(unflattenFromString);
                        } else {
                            this.selectedItems.add(unflattenFromString);
                        }
                        Intrinsics.checkNotNull(recyclerView);
                        // Null when the row is off screen. In that case onBindViewHolder sets the
                        // checkbox from selectedItems when the row is bound again.
                        AppListAdapter.AppViewHolder appViewHolder = (AppListAdapter.AppViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                        if (appViewHolder != null) {
                            Intrinsics.checkNotNull(flattenToString);
                            // Sets the box from membership after the toggle rather than flipping
                            // it, so the view always matches the list.
                            appViewHolder.checkBox.setChecked(CollectionsKt.contains(this.selectedItems, ComponentName.unflattenFromString(flattenToString)));
                        }
                    } else {
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mLauncherActivityInfos");
                throw null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        CommonRecyclerViewBinding inflate = CommonRecyclerViewBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "CommonRecyclerViewBindin\u2026flater, container, false)");
        // Launched in the lifecycle scope, so the load is cancelled when the fragment's lifecycle
        // is destroyed. The view is returned right away and the loading view stays visible until
        // BindListCoroutine hides it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadItemsCoroutine(this, inflate, null));
        return inflate.rootView;
    }

    @Override
    public void onDetach() {
        // Marks the lifecycle callback as handled
        super.onDetach();
        // Undoes what BindListCoroutine set on the shared activity, so later back presses no
        // longer publish this page's selection.
        getSettingsActivity().showNavigationIcons();
        getSettingsActivity().setBackClickListener(null);
    }

    /**
     * Sorts the list it is given in place with LabelComparator. Because the fragment passes its
     * own launcherActivityInfos, the positions reported to onItemClick index the fragment's list
     * as well.
     */
    public final class AppListAdapter extends RecyclerView.Adapter {

        public final List<LauncherActivityInfo> mLauncherActivityInfos;
        public final OnItemClickListener mClickListener;

        /**
         * Holds the label, icon and checkbox views of one row, and reports a click anywhere on the
         * row to the listener with the row's current adapter position.
         */
        public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final ImageView icon;
            public final CheckBox checkBox;
            public final TextView label;
            public final OnItemClickListener listener;

            public AppViewHolder(View view, OnItemClickListener onItemClickListener) {
                super(view);
                Intrinsics.checkNotNullParameter(view, "itemLayoutView");
                Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
                this.listener = onItemClickListener;
                View findViewById = view.findViewById(R.id.label);
                Intrinsics.checkNotNullExpressionValue(findViewById, "itemLayoutView.findViewById(R.id.label)");
                this.label = (TextView) findViewById;
                View findViewById2 = view.findViewById(R.id.icon);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "itemLayoutView.findViewById(R.id.icon)");
                this.icon = (ImageView) findViewById2;
                View findViewById3 = view.findViewById(R.id.check);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "itemLayoutView.findViewById(R.id.check)");
                this.checkBox = (CheckBox) findViewById3;
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "v");
                // The position may be -1 when the row is detached or being laid out, and
                // onItemClick skips that case.
                this.listener.onItemClick(getAdapterPosition());
            }
        }

        public AppListAdapter(List<LauncherActivityInfo> list, OnItemClickListener onItemClickListener) {
            super();
            Intrinsics.checkNotNullParameter(list, "mLauncherActivityInfos");
            Intrinsics.checkNotNullParameter(onItemClickListener, "mClickListener");
            this.mLauncherActivityInfos = list;
            this.mClickListener = onItemClickListener;
            // Mutates the caller's list, so its order changes for every holder of that reference.
            CollectionsKt.sortWith(list, new LabelComparator());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // attachToRoot is false here because RecyclerView adds row views itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_select_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "itemLayoutView");
            OnItemClickListener onItemClickListener = this.mClickListener;
            return new AppViewHolder(inflate, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
            String flattenToString = this.mLauncherActivityInfos.get(position).getComponentName().flattenToString();
            Intrinsics.checkNotNullExpressionValue(flattenToString, "mLauncherActivityInfos[p\u2026entName.flattenToString()");
            appViewHolder.label.setText(this.mLauncherActivityInfos.get(position).getLabel());
            // A density of 0 asks for the icon at the default density.
            appViewHolder.icon.setImageDrawable(this.mLauncherActivityInfos.get(position).getIcon(0));
            CheckBox checkBox = appViewHolder.checkBox;
            List<ComponentName> list = DrawerFolderSelectFragment.this.selectedItems;
            Intrinsics.checkNotNull(flattenToString);
            // Sets the check state on every bind, so a recycled holder does not keep the previous
            // row's state.
            checkBox.setChecked(CollectionsKt.contains(list, ComponentName.unflattenFromString(flattenToString)));
        }

        @Override
        public int getItemCount() {
            return this.mLauncherActivityInfos.size();
        }
    }
}
