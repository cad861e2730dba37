/*
 * Holds a dialog's views in one immutable object, with each view it keeps stored as a final field
 * by the constructor.
 */
package com.android.launcher3;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogViewHolder {

   public final FrameLayout root;

   public final LottieAnimationView animationView;

   public final TextView titleView;

   public final TextView subtitleView;

   public final TextView descriptionView;

   public final ImageView iconView;

   public final TextView actionView;

   /**
    * The top and bottom layouts are separate RelativeLayout regions, and each one is set
    * independently from its own argument.
    */
   public final RelativeLayout topLayout;

   public final RelativeLayout bottomLayout;

   /**
    * Arguments bind by position only, and several parameters share the TextView type. Swapping two
    * of them would still compile but would attach the wrong view to a field, so callers must
    * follow this exact order.
    */
   public DialogViewHolder(
      FrameLayout root,
      LottieAnimationView animationView,
      Button secondaryButton,
      TextView titleView,
      TextView subtitleView,
      TextView descriptionView,
      ImageView closeView,
      ImageView iconView,
      TextView actionView,
      RelativeLayout topLayout,
      RelativeLayout bottomLayout
   ) {
      this.root = root;
      this.animationView = animationView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.descriptionView = descriptionView;
      this.iconView = iconView;
      this.actionView = actionView;
      this.topLayout = topLayout;
      this.bottomLayout = bottomLayout;
   }
}
