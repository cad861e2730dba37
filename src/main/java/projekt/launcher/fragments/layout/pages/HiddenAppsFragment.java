/*
 * Shows every launchable activity in a checkbox list and lets the user choose which apps the
 * launcher hides. onCreateView inflates the layout and starts LoadAppsContinuation on the IO
 * dispatcher. That coroutine fills launcherActivityInfos and adapter, then
 * SetupRecyclerContinuation on the main thread attaches the adapter and stores recyclerView. The
 * three fields stay unset until loading finishes, and each access throws if its field is still
 * null. Each row click toggles the app's component name in the adapter's hidden set, saves the
 * set, syncs the checkbox and reloads the launcher model.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AppListAdapter;
import com.android.launcher3.BaseFragment;
import com.android.launcher3.CommonRecyclerViewBinding;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import com.android.launcher3.LauncherAppState;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Iterator;
import java.util.List;

import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.utils.CustomAppFilter;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HiddenAppsFragment extends BaseFragment implements AppListAdapter.OnItemClickListener {
  public List<LauncherActivityInfo> launcherActivityInfos;

  public AppListAdapter adapter;

  public RecyclerView recyclerView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    CommonRecyclerViewBinding binding = CommonRecyclerViewBinding.inflate(inflater, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(binding, "CommonRecyclerViewBindin\u2026flater, container, false)");
    // Loading runs in the fragment's lifecycle scope, so it is cancelled with the fragment. The
    // layout root is returned at once, before the list exists.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadAppsContinuation(this, binding, null));
    return binding.root;
  }

  @Override
  public void onItemClick(int position) {
    // A position of -1 means the row has no adapter position, so the click is ignored.
    if ((position != -1)) {
      List<LauncherActivityInfo> list = this.launcherActivityInfos;
      if (list == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mLauncherActivityInfos");
        throw null;
      }
      // The adapter was built from this same sorted list, so an adapter position indexes it
      // directly.
      ComponentName componentName = list.get(position).getComponentName();
      AppListAdapter appListAdapter = this.adapter;
      if (appListAdapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
      }
      // The flattened component name is the key stored in the hidden set.
      String str = componentName.flattenToString();
      RecyclerView recyclerView = this.recyclerView;
      if (recyclerView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
        throw null;
      } else if (appListAdapter.hiddenApps.contains(str)) {
        appListAdapter.hiddenApps.remove(str);
      } else {
        appListAdapter.hiddenApps.add(str);
      }
      CustomAppFilter.saveHiddenApps(appListAdapter.hiddenApps);
      // The lookup returns null for a row that is not currently laid out. In that case only the
      // saved set changes here.
      AppListAdapter.AppViewHolder viewHolder = (AppListAdapter.AppViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
      if (viewHolder != null) {
        viewHolder.checkBox.setChecked(appListAdapter.hiddenApps.contains(str));
      }
      AppListAdapter currentAdapter = this.adapter;
      if (currentAdapter != null) {
        Context context = requireContext();
        // Every name still in the set is passed to setAppHidden with true, not just the one that
        // was clicked.
        Iterator<?> it = currentAdapter.hiddenApps.iterator();
        while (it.hasNext()) {
          CustomAppFilter.setAppHidden(context, (String) it.next(), true);
        }
        LauncherAppState appState = LauncherAppState.getInstanceNoCreate();
        // The loader is restarted only when both the app state and its model already exist.
        // Otherwise the method returns without a reload.
        if (!((appState == null) || (appState.model == null))) {
          appState.model.startLoader();
          return;
        }
        return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      throw null;
    }
  }

  @Override
  public void onNavigateBack() {
    super.onNavigateBack();
    ((SettingsActivity) requireActivity()).showNavigationIcons();
  }

  @Override
  public void onPanelClosed() {
    super.onPanelClosed();
    ((SettingsActivity) requireActivity()).setNavigationIconVisible(true);
  }
}
