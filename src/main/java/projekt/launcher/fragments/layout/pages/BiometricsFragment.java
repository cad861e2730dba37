/*
 * Settings page listing launchable apps, where tapping a row toggles whether that app belongs to
 * the locked set saved under "locked_apps". onCreateView inflates the layout and starts an
 * IO-dispatched loader that fills launcherActivityInfos and adapter; a main-thread stage then sets
 * recyclerView. Until then all three fields are null. A click maps the position back into
 * launcherActivityInfos, flips the app in the adapter's set, persists the whole set and refreshes
 * the visible row.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AppListAdapter;
import com.android.launcher3.AppsAdapter;
import com.android.launcher3.BaseFragment;
import com.android.launcher3.CommonRecyclerViewBinding;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;
import java.util.Set;

import projekt.launcher.activities.SettingsActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Biometrics settings. */
public final class BiometricsFragment extends BaseFragment implements AppListAdapter.OnItemClickListener {

    public List<LauncherActivityInfo> launcherActivityInfos;
    public AppsAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final var binding = CommonRecyclerViewBinding.inflate(inflater, container, false);
        // Loading off the main thread lets the view be returned at once; lifecycleScope ties the
        // job to this fragment so it is cancelled when the fragment is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new BiometricsFragment$AppListLoader(this, binding, null));
        return binding.rootView;
    }

    @Override
    public void onPageLeft() {
        needsUpdate = true;
        ((SettingsActivity) requireActivity()).showNavigationIcons();
    }

    @Override
    public void onPageResumed() {
        needsUpdate = true;
        ((SettingsActivity) requireActivity()).showNavigationIcons();
    }

    @Override
    public void onItemClick(final int position) {
        // Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored.
        if (position >= 0) {
            final var activity = launcherActivityInfos.get(position);
            final var component = activity.getComponentName();
            // Apps are keyed by the flattened component name in package/class form; for example,
            // position 2 maps to the third app in label order, and its string is what the set
            // stores.
            final String flattened = component.flattenToString();
            // Toggle the app's locked state and persist the whole set
            if (adapter.lockedApps.contains(flattened)) {
                adapter.lockedApps.remove(flattened);
            } else {
                adapter.lockedApps.add(flattened);
            }
            final Set<String> lockedApps = adapter.lockedApps;
            final SharedPreferences.Editor editor = adapter.preferences.prefs.edit();
            // The whole set is rewritten on every toggle, and commit writes synchronously on the
            // calling thread.
            editor.putStringSet("locked_apps", lockedApps);
            editor.commit();
            // This is null when the row is off screen or not yet laid out, in which case no view
            // is updated here.
            final var holder = (AppsAdapter.AppViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                // Membership is read again after the change, so the switch matches what was just
                // saved.
                holder.toggle.setChecked(adapter.lockedApps.contains(flattened));
            }
        }
    }
}
