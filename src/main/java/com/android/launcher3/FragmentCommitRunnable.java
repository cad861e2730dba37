/*
 * Wraps a single host.onComplete call with the stored animation host and cancellation signal so it
 * can be handed off as a Runnable and executed later.
 */
package com.android.launcher3;

import androidx.core.os.CancellationSignal;

public class FragmentCommitRunnable implements Runnable {
    public final FragmentManagerHolder.FragmentHost host;
    public final FragmentAnimationHost fragment;
    public final CancellationSignal callback;

    public FragmentCommitRunnable(FragmentManagerHolder.FragmentHost fragmentHost, FragmentAnimationHost animationHost, CancellationSignal fragmentRemovalTarget) {
        host = fragmentHost;
        fragment = animationHost;
        callback = fragmentRemovalTarget;
    }

    @Override
    public void run() {
        host.onComplete(fragment, callback);
    }
}
