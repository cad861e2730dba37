/*
 * Registers an activity-result launcher for a fragment when this deferred action runs, and hands
 * the launcher back through resultReference. launch builds a per-fragment request key, then picks
 * a registry: the host's fragmentHost when it is an ActivityResultRegistryOwner, otherwise the
 * host's activity. It then registers options and input under that key.
 */
package com.android.launcher3;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.arch.core.util.Function;
import androidx.fragment.app.FragmentHostCallback;

import java.util.concurrent.atomic.AtomicReference;

public class ActivityResultRequest extends FragmentAnimationHost.PreAttachAction {
    public final FragmentAnimationHost fragment;
    public final Function contract;
    public final AtomicReference resultReference;
    public final ActivityResultContract options;
    public final ActivityResultCallback input;

    public ActivityResultRequest(FragmentAnimationHost fragment, Function contract, AtomicReference resultReference,
                                 ActivityResultContract options, ActivityResultCallback input) {
        super(null);
        this.fragment = fragment;
        this.contract = contract;
        this.resultReference = resultReference;
        this.options = options;
        this.input = input;
    }

    @Override
    public void launch() {
        FragmentAnimationHost fragment = this.fragment;

        // throw null raises a NullPointerException, so a missing fragment stops launch before the
        // request counter is advanced.
        if (fragment == null) {
            throw null;
        }

        // getAndIncrement gives each call on the same fragment its own key. For example, who "a"
        // with the counter at 3 yields "fragment_a_rq#3" and leaves 4 for the next request.
        final String key = "fragment_" + fragment.who + "_rq#"
                        + fragment.nextLocalRequestCode.getAndIncrement();

        // The Function field must really be a RegistryProvider, or this cast throws
        // ClassCastException.
        final FragmentAnimationHost.RegistryProvider contract =
                (FragmentAnimationHost.RegistryProvider) this.contract;

        if (contract == null) {
            throw null;
        }

        // Use the host's registry when it provides one, otherwise the activity's.
        FragmentAnimationHost host = contract.host;
        FragmentHostCallback<?> owner = host.fragmentHost;
        ActivityResultRegistry registry;
        if (owner instanceof ActivityResultRegistryOwner) {
            registry = ((ActivityResultRegistryOwner) owner).getActivityResultRegistry();
        } else {
            registry = host.requireActivity().getActivityResultRegistry();
        }

        // The fragment is passed as the LifecycleOwner, so the registration follows that
        // fragment's lifecycle.
        ActivityResultLauncher activityResultLauncher =
                registry.register(key, fragment, options, input);

        resultReference.set(activityResultLauncher);
    }
}
