/* Stand-in for androidx Fragment's package-private result request and animation state. */
package com.android.launcher3;

import android.animation.Animator;
import android.view.View;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fragment with the parts its result requests and its enter and exit animations use, which
 * androidx's Fragment keeps package-private: its unique id, the counter of its result request
 * codes, the host it is attached through, and the view or animator it is animating.
 */
public class FragmentAnimationHost extends Fragment {
    public final String who = UUID.randomUUID().toString();
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    public FragmentHostCallback<?> fragmentHost;
    public AnimationState state;

    public View getAnimatedView() {
        return state == null ? null : state.animatedView;
    }

    public void setAnimatedView(View view) {
        ensureState().animatedView = view;
    }

    public void setAnimator(Animator animator) {
        ensureState().animator = animator;
    }

    public AnimationState ensureState() {
        if (state == null) {
            state = new AnimationState();
        }
        return state;
    }

    /**
     * What the fragment is animating away, if anything.
     */
    public static class AnimationState {
        public View animatedView;
        public Animator animator;
    }

    /**
     * Work run just before the fragment attaches; the constructor's argument is unused.
     */
    public abstract static class PreAttachAction {
        public PreAttachAction(Object unused) {
        }

        public abstract void launch();
    }

    /**
     * The registry that the fragment's result requests register with: its host's when the host
     * has one, otherwise its activity's.
     */
    public static class RegistryProvider implements Function<Void, ActivityResultRegistry> {
        public FragmentAnimationHost host;

        @Override
        public ActivityResultRegistry apply(Void input) {
            if (host.fragmentHost instanceof ActivityResultRegistryOwner) {
                return ((ActivityResultRegistryOwner) host.fragmentHost).getActivityResultRegistry();
            }
            return host.requireActivity().getActivityResultRegistry();
        }
    }
}
