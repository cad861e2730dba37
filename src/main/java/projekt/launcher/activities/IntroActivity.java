/*
 * Shows the introduction by loading layout a3 and placing a new IntroFragment into container e9 in
 * a single fragment transaction.
 */
package projekt.launcher.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;
import com.android.launcher3.BaseLauncherActivity;
import com.android.launcher3.IntroFragment;

import projekt.launcher.R;

/**
 * Shows the introduction screen.
 */
public class IntroActivity extends BaseLauncherActivity {

    /**
     * Holds the same simple class name that is used as the fragment tag and back-stack name.
     */
    public String fragmentName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3);
        IntroFragment introFragment = new IntroFragment();
        fragmentName = IntroFragment.class.getSimpleName();
        FragmentManager manager = getSupportFragmentManager();
        if (manager == null) {
            throw null;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // The same enter and exit animator pair is used for both the forward change and the pop.
        transaction.setCustomAnimations(R.animator.f, R.animator.g, R.animator.f, R.animator.g);
        transaction.replace(R.id.e9, introFragment, IntroFragment.class.getSimpleName());
        // Because the replacement is on the back stack, Back first pops the fragment before it
        // leaves the activity.
        transaction.addToBackStack(IntroFragment.class.getSimpleName());
        transaction.commit();
    }

}
