/*
 * Runs with a page index from a color-picker MaterialDialog. It re-checks whether the positive
 * button may be enabled, then refreshes dividers, and it hides the soft keyboard from the hex
 * input when index 0 is chosen. The dialog and flag are captured once at construction and reused
 * on every call.
 */
package com.android.launcher3;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InputMethodToggle extends Lambda implements Function1 {

   public final MaterialDialog dialog;
   public final boolean inputEnabled;

   @Override
   public Object invoke(Object value) {
      // The argument must be a Number. Index 0 takes the preset-grid branch, and any other value
      // takes the plain divider refresh.
      int index = ((Number)value).intValue();
      // The positive button is enabled only when ColorPreferences.getActionView returns non-null
      // for this dialog and flag.
      DialogActionExtKt.setActionButtonEnabled(
         this.dialog,
         WhichButton.POSITIVE,
         ColorPreferences.getActionView(this.dialog, this.inputEnabled) != null
      );
      View rgbHexHolder = this.dialog.findViewById(projekt.launcher.R.id.colorArgbPage);
      // When the ARGB page is missing, nothing after the button update runs.
      if (rgbHexHolder != null) {
         EditText hexValueView = (EditText)rgbHexHolder.findViewById(projekt.launcher.R.id.hexValueView);
         if (index == 0) {
            ((DialogRecyclerView)DialogCustomViewExtKt.getCustomView(this.dialog).findViewById(projekt.launcher.R.id.colorPresetGrid)).invalidateDividers();
            Object service = this.dialog.getContext().getSystemService("input_method");
            // The instanceof guard turns a missing or unexpected service into null, so hiding the
            // keyboard is simply skipped.
            InputMethodManager inputManager = (InputMethodManager)(service instanceof InputMethodManager ? service : null);
            if (inputManager != null) {
               Intrinsics.checkNotNullExpressionValue(hexValueView, "hexValueView");
               // The hex field's window token picks the window to hide from, and flag 0 adds no
               // extra hide conditions.
               inputManager.hideSoftInputFromWindow(hexValueView.getWindowToken(), 0);
            }
         } else {
            MaterialDialog target = this.dialog;
            Intrinsics.checkNotNullParameter(target, "$this$invalidateDividers");
            target.getView().invalidateDividers(false, false);
         }
      }
      return Unit.INSTANCE;
   }

   public InputMethodToggle(MaterialDialog dialog, boolean inputEnabled) {
      // Arity 1 marks this for the Kotlin Lambda base as a one-argument function.
      super(1);
      this.dialog = dialog;
      this.inputEnabled = inputEnabled;
   }
}
