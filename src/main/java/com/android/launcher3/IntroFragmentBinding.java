package com.android.launcher3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import projekt.launcher.R;

/** The views of the intro's layout (intro_fragment). */
public final class IntroFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final TextView description;
    public final TextView footer;
    public final LottieAnimationView welcomeAnimation;
    public final View welcomeIcon;
    public final RelativeLayout welcomeScreen;
    public final ImageView reveal;

    private IntroFragmentBinding(FrameLayout root) {
        this.root = root;
        title = root.findViewById(R.id.intro_title);
        subtitle = root.findViewById(R.id.intro_subtitle);
        description = root.findViewById(R.id.intro_description);
        footer = root.findViewById(R.id.intro_footer);
        welcomeAnimation = root.findViewById(R.id.intro_welcome_animation);
        welcomeIcon = root.findViewById(R.id.intro_welcome_icon);
        welcomeScreen = root.findViewById(R.id.intro_welcome_screen);
        reveal = root.findViewById(R.id.intro_reveal);
    }

    public static IntroFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.intro_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new IntroFragmentBinding((FrameLayout) root);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
