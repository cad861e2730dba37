/* Stand-in for androidx FragmentManager's package-private end-of-animation callback. */
package com.android.launcher3;

import androidx.core.os.CancellationSignal;

/**
 * The fragment manager's side of a fragment's exit animation (androidx keeps it package-private).
 */
public final class FragmentManagerHolder {

    /**
     * Told when a fragment's exit animation has ended, with the signal that could have cancelled
     * it.
     */
    public interface FragmentHost {
        void onComplete(FragmentAnimationHost fragment, CancellationSignal signal);
    }
}
