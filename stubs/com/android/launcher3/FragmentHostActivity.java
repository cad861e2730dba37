/* Stand-in for androidx FragmentActivity's package-private fragment controller and lifecycle. */
package com.android.launcher3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The fragment side of a fragment activity, which FragmentActivity keeps package-private: the
 * controller its fragments live in and the lifecycle it gives them.
 */
public class FragmentHostActivity {
    public FragmentController fragmentController;
    public LifecycleRegistry lifecycleRegistry;

    public FragmentManager getSupportFragmentManager() {
        return fragmentController.getSupportFragmentManager();
    }

    /**
     * Moves every fragment of the manager, and of their child managers, that is at least started
     * down to the given state; true when any fragment moved, so a caller repeats until none does.
     */
    public static boolean isAtLeast(FragmentManager manager, Lifecycle.State state) {
        boolean moved = false;
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null) {
                continue;
            }
            if (fragment.getHost() != null) {
                moved |= isAtLeast(fragment.getChildFragmentManager(), state);
            }
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                ((LifecycleRegistry) fragment.getLifecycle()).setCurrentState(state);
                moved = true;
            }
        }
        return moved;
    }
}
