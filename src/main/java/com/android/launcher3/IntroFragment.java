/*
 * Shows the intro welcome sequence in immersive fullscreen and then ends the intro flow.
 * onCreateView hides the system bars, inflates the binding and starts a Lottie animation whose
 * listener drives everything else. The animation's start schedules a circular reveal 3.5 s later.
 * Its end fades in the welcome screen texts and, 2 s after that, marks the first start done and
 * finishes the activity stack. All views are reached through the binding field, so getBinding must
 * only be called after onCreateView has assigned it.
 */
package com.android.launcher3;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.activities.IntroActivity;

/**
 * Fragment that plays the welcome animation of the introduction.
 */
public final class IntroFragment extends BaseFragment {

    /**
     * Assigned in onCreateView and read through getBinding, which throws while it is still null.
     */
    @Nullable public IntroFragmentBinding binding;

    /**
     * ORs the immersive, fullscreen and hide-navigation flags onto the current visibility, so
     * flags that are already set are kept rather than replaced.
     */
    @SuppressLint("InlinedApi")
    private static void hideSystemUi(IntroFragment fragment, View decorView) {
        decorView.setSystemUiVisibility(
                decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); // layout stays the same
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // make the window fullscreen and keep the system bars hidden
        final View decorView = requireActivity().getWindow().getDecorView();

        // Re-hiding on every visibility change pulls the bars away again whenever the system shows
        // them, for instance after a user swipe.
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            hideSystemUi(this, decorView);
        });
        hideSystemUi(this, decorView);

        // Must happen before any getBinding call below, which would otherwise throw.
        this.binding = IntroFragmentBinding.inflate(getLayoutInflater(), container, false);

        // The title string is a format pattern that is filled in with the app name.
        getBinding().title.setText(String.format(getString(R.string.intro_slide_title),
                getString(R.string.app_name)));

        LottieAnimationView welcomeAnimation = getBinding().welcomeAnimation;
        welcomeAnimation.setAnimation(R.raw.welcome_icon);
        // Plays at 1.2 times normal speed, which shortens every timing that is derived from the
        // animation's end.
        welcomeAnimation.setSpeed(1.2f);
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
                getBinding().welcomeIcon.setVisibility(View.VISIBLE);
                getBinding().welcomeScreen.setVisibility(View.GONE);

                // The reveal is timed from the animation's start, not its end: it fires 3500 ms
                // after playback begins, however long the animation runs.
                new Handler(Looper.getMainLooper()).postDelayed(() -> { startReveal(); }, 3500);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                getBinding().welcomeIcon.setVisibility(View.GONE);
                RelativeLayout welcomeScreen = getBinding().welcomeScreen;
                welcomeScreen.setVisibility(View.VISIBLE);
                // Four fade-ins all start together from 0 alpha but last 1000, 1000, 2000 and 3000
                // ms. The screen and subtitle settle first, then the description, then the footer.
                AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);
                fadeInAnimation.setInterpolator(new DecelerateInterpolator());
                fadeInAnimation.setDuration(1000);
                welcomeScreen.setAnimation(fadeInAnimation);

                TextView subtitle = getBinding().subtitle;
                subtitle.setVisibility(View.VISIBLE);
                AlphaAnimation animation = new AlphaAnimation(0, 1);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.setDuration(1000);
                subtitle.setAnimation(animation);

                TextView description = getBinding().description;
                description.setVisibility(View.VISIBLE);
                AlphaAnimation animation1 = new AlphaAnimation(0, 1);
                animation1.setInterpolator(new DecelerateInterpolator());
                animation1.setDuration(2000);
                description.setAnimation(animation1);

                TextView footer = getBinding().footer;
                footer.setVisibility(View.VISIBLE);
                AlphaAnimation animation2 = new AlphaAnimation(0, 1);
                animation2.setInterpolator(new DecelerateInterpolator());
                animation2.setDuration(3000);
                footer.setAnimation(animation2);

                // Runs 2000 ms after the animation ends. By then the screen, subtitle and
                // description have finished fading, while the footer is still mid-fade.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // Nothing to do if the fragment is detached by then; the cast assumes the
                    // host is always an IntroActivity.
                    Activity host = getActivity();
                    if (host == null) {
                        return;
                    }
                    IntroActivity activity = (IntroActivity) host;
                    // only finish when this fragment is the one shown by the activity
                    if (activity.fragmentName.equals(IntroFragment.class.getSimpleName())) {
                        // The flag is written before the activity finishes, so the intro is marked
                        // complete even though the finish waits a further 200 ms.
                        App.getPreferences().edit().putBoolean("pref_first_start", false).apply();

                        /* Finishes this activity and the ones beneath it with the same affinity. */
                        new Handler().postDelayed(activity::finishAffinity, 200);
                    }
                }, 2000);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        };
        welcomeAnimation.addAnimatorListener(listener);
        // The listener is registered before playback starts so that onAnimationStart is not
        // missed.
        welcomeAnimation.playAnimation();

        return getBinding().getRoot();
    }

    /**
     * Non-null accessor for the binding; a RuntimeException signals use before onCreateView.
     */
    private IntroFragmentBinding getBinding() {
        if (binding != null) {
            return binding;
        } else {
            throw new RuntimeException("binding has not been initialized");
        }
    }

    private void startReveal() {
        try {
            final ImageView reveal = getBinding().reveal;
            // The reveal is centred on the view's measured middle. For example, a 400×400 view
            // gives centre (200, 200) and a start radius of 200, which shrinks to 0 as a closing
            // circle.
            int x = reveal.getMeasuredWidth() / 2;
            int y = reveal.getMeasuredHeight() / 2;
            Integer startRadius = reveal.getWidth() / 2;
            Integer endRadius = 0;
            // create the animation (the final radius is zero)
            final Animator anim = ViewAnimationUtils.createCircularReveal(reveal, x, y, startRadius, endRadius);
            anim.addListener(new RevealListener(reveal));
            // start the animation
            anim.start();
        } catch (IllegalStateException e) {
            // recreate the activity if the reveal animation cannot be started
            Activity activity = getActivity();
            if (activity != null) {
                activity.recreate();
            }
        }
    }
}
