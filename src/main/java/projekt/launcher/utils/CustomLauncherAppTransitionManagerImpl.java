/*
 * Replaces the app-launch animation with one that starts from the matching workspace view when the
 * launcher is force-invisible and the return-to-home preference, on by default, is set.
 * createAnimator uses the inherited sourceView once, finds the workspace view with the same tag,
 * and falls back to the parent's animator when there is no source, no match, a folder icon, or
 * either condition is off.
 */
package projekt.launcher.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.android.launcher3.LaunchTarget;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppTransitionManagerImpl;
import com.android.launcher3.WorkspaceTagPredicate;
import com.android.launcher3.Workspace;
import com.android.launcher3.folder.FolderIcon;

import projekt.launcher.App;

public class CustomLauncherAppTransitionManagerImpl extends LauncherAppTransitionManagerImpl {

    public final Launcher launcher;
    public final boolean animateReturnToHome;

    public CustomLauncherAppTransitionManagerImpl(Context context) {
        super(context);
        launcher = Launcher.getLauncher(context);
        // Read once at construction, so a later preference change only applies to a new instance.
        animateReturnToHome = App.getContextHelper().prefs
                .getBoolean("pref_animate_return_to_home", true);
    }

    @Override
    public Animator createAnimator(LaunchTarget[] targets) {
        // Make sure that the source view exists
        if (sourceView == null) return super.createAnimator(targets);
        Workspace wp = launcher.workspace;
        // sourceView is cleared right after this lookup, before any branch, so a later launch
        // never reuses a stale source.
        View v = wp.getFirstMatch(new WorkspaceTagPredicate(wp, sourceView.getTag()));
        // Reset the source view
        sourceView = null;
        boolean launcherForceInvisible = launcher.isForceInvisible() && animateReturnToHome;
        boolean sourceViewValid = v != null && !(v instanceof FolderIcon);
        if (launcherForceInvisible && sourceViewValid) {
            AnimatorSet anim = new AnimatorSet();
            Rect targetBounds = getTargetsBounds(targets);
            addAnimators(anim, v, targetBounds, true);
            anim.play(createViewAnimator(v, targets, targetBounds, true));
            return anim;
        }
        return super.createAnimator(targets);
    }
}
