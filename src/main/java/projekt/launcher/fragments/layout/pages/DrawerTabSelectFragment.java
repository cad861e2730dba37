/*
 * Shows every launchable activity as a checkable row and keeps the set of checked component names
 * that the user is editing. onCreate seeds selectedItems from navigation arguments. onCreateView
 * returns the layout at once and starts LoadTabItemsCoroutine on the IO dispatcher, which fills
 * launcherActivityInfos and adapter. SetupListCoroutine then attaches the adapter and stores
 * recyclerView. Each row tap reaches onItemClick on the fragment, which toggles membership through
 * adapter.checkItem. SelectionSaveListener later reads selectedItems to return the result.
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

import com.android.launcher3.AppListAdapter;
import com.android.launcher3.BaseFragment;
import com.android.launcher3.CommonRecyclerViewBinding;
import kotlinx.coroutines.Dispatchers;
import com.android.launcher3.DrawerTabSelectFragmentArgs;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;

public final class DrawerTabSelectFragment extends BaseFragment implements AppListAdapter.OnItemClickListener {

    /**
     * Stays null until SetupListCoroutine stores the recycler view on the main thread, after the
     * adapter is attached.
     */
    public RecyclerView recyclerView;
    /**
     * Built by LoadTabItemsCoroutine on the IO dispatcher. Because it is non-static, it reads this
     * fragment's selectedItems directly.
     */
    public ActivityInfoAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so an index here always names the same
     * activity as the adapter row at that position.
     */
    public List<LauncherActivityInfo> launcherActivityInfos;
    /**
     * Holds ComponentName values compared by equals. It is toggled by checkItem and copied out by
     * SelectionSaveListener when the user saves.
     */
    public final List<ComponentName> selectedItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the selection starts empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            DrawerTabSelectFragmentArgs args = DrawerTabSelectFragmentArgs
                    .fromBundle(arguments);
            Collections.addAll(selectedItems, args.getSelectedItems());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        CommonRecyclerViewBinding binding = CommonRecyclerViewBinding
                .inflate(inflater, container, false);

        // Runs in the fragment's lifecycle scope, so loading is cancelled with the fragment. The
        // binding goes along so the later main-thread step can configure its recycler view and
        // hide its loading view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, new LoadTabItemsCoroutine(this, binding, null));
        return binding.root;
    }

    @Override
    public void onBackPressed() {
        // Undoes SetupListCoroutine's setup: navigation icons come back, and the
        // SelectionSaveListener is removed as the back handler.
        backPressed = true;
        getSettingsActivity().showNavigationIcons();
        getSettingsActivity().setBackClickListener(null);
    }

    @Override
    public void onItemClick(int position) {
        // The view holder passes getAdapterPosition(), which is -1 (RecyclerView.NO_POSITION) when
        // the row is no longer bound, so such taps are ignored.
        if (position < 0) return;

        ComponentName componentName = launcherActivityInfos.get(position).getComponentName();
        ActivityInfoAdapter localAdapter = adapter;
        RecyclerView recyclerView = this.recyclerView;

        // checkItem takes the flattened "package/class" form, for example "pkg/pkg.Main", and
        // turns it back into an equal ComponentName.
        localAdapter.checkItem(componentName.flattenToString(), recyclerView, position);
    }

    public final class ActivityInfoAdapter extends RecyclerView.Adapter {

        public final List<LauncherActivityInfo> activityInfos;
        public final AppListAdapter.OnItemClickListener listener;

        public ActivityInfoAdapter(List<LauncherActivityInfo> mLauncherActivityInfos,
                                   AppListAdapter.OnItemClickListener mClickListener) {
            super();
            Intrinsics.checkNotNullParameter(mLauncherActivityInfos, "mLauncherActivityInfos");
            Intrinsics.checkNotNullParameter(mClickListener, "mClickListener");
            activityInfos = mLauncherActivityInfos;
            listener = mClickListener;

            // Sorts the caller's list in place by label. That list is the fragment's
            // launcherActivityInfos, already sorted with the same comparator, so fragment indices
            // and adapter rows stay aligned.
            CollectionsKt.sortWith(mLauncherActivityInfos, new AppListAdapter.LabelComparator());
        }

        /**
         * Toggles membership: a name already selected is removed and any other name is added. Only
         * the on-screen row's checkbox is updated. If the row is off screen, vh is null and
         * onBindViewHolder applies the state when the row is bound again.
         */
        void checkItem(String string, RecyclerView rv, int position) {
            Intrinsics.checkNotNullParameter(string, "componentName");
            ComponentName unflattenedString = ComponentName.unflattenFromString(string);
            // unflattenFromString returns null only for text without '/', which flattenToString
            // never produces here.
            Intrinsics.checkNotNull(unflattenedString);
            Intrinsics.checkNotNullExpressionValue(unflattenedString,
                    "ComponentName.unflattenFromString(componentName)!!");
            if (selectedItems.contains(unflattenedString)) {
                selectedItems.remove(unflattenedString);
            } else {
                selectedItems.add(unflattenedString);
            }
            Intrinsics.checkNotNull(rv);
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(position);
            if (vh != null) {
                CheckBox checkBox = ((ActivityInfoViewHolder) vh).checkBox;
                // Reads back the state after the toggle. An unselected item is added, so its box
                // becomes checked.
                checkBox.setChecked(CollectionsKt.contains(selectedItems,
                        ComponentName.unflattenFromString(string)));
            }
        }

        @Override
        public int getItemCount() {
            return activityInfos.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because RecyclerView attaches item views itself.
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.c2, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemLayoutView, "itemLayoutView");
            return new ActivityInfoViewHolder(itemLayoutView, listener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ActivityInfoViewHolder holder = (ActivityInfoViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(holder, "viewHolder");
            String string = activityInfos.get(position).getComponentName().flattenToString();
            Intrinsics.checkNotNullExpressionValue(string,
                    "mLauncherActivityInfos[p\u2026entName.flattenToString()");
            holder.labelView.setText(activityInfos.get(position).getLabel());
            holder.iconView.setImageDrawable(activityInfos.get(position).getIcon(0));
            CheckBox checkBox = holder.checkBox;
            // The flatten and unflatten round trip yields an equal ComponentName, so the box
            // reflects membership in selectedItems.
            checkBox.setChecked(CollectionsKt.contains(selectedItems,
                    ComponentName.unflattenFromString(string)));
        }

        /**
         * Looks up the label, icon and checkbox views once per holder and makes the whole row
         * clickable.
         */
        public final class ActivityInfoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {

            public final TextView labelView;
            public final ImageView iconView;
            public final CheckBox checkBox;
            public final AppListAdapter.OnItemClickListener listener;

            public ActivityInfoViewHolder(View itemLayoutView,
                                          AppListAdapter.OnItemClickListener listener) {
                super(itemLayoutView);
                Intrinsics.checkNotNullParameter(itemLayoutView, "itemLayoutView");
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;

                View findViewById = itemLayoutView.findViewById(R.id.i3);
                Intrinsics.checkNotNullExpressionValue(findViewById, "itemLayoutView.findViewById(R.id.label)");
                labelView = (TextView) findViewById;

                findViewById = itemLayoutView.findViewById(R.id.h7);
                Intrinsics.checkNotNullExpressionValue(findViewById, "itemLayoutView.findViewById(R.id.icon)");
                iconView = (ImageView) findViewById;

                findViewById = itemLayoutView.findViewById(R.id.df);
                Intrinsics.checkNotNullExpressionValue(findViewById, "itemLayoutView.findViewById(R.id.check)");
                checkBox = (CheckBox) findViewById;

                itemLayoutView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                // The position can be -1 if the row was removed, and onItemClick drops it.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    public final SettingsActivity getSettingsActivity() {
        // requireActivity throws if the fragment is not attached. The cast fails if the host is
        // not a SettingsActivity.
        return (SettingsActivity) requireActivity();
    }
}
