package com.android.launcher3;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;

public final class InputMethodToggle extends Lambda implements WidthChangeCallback<Integer, UnitResult> {

   public final Preferences dialog;
   public final boolean inputEnabled;

   @Override
   public Object transform(Object value) {
      int index = ((Number)value).intValue();
      // The positive button is enabled only when an action view exists for the given inputEnabled
      // flag.
      ColorPreferences.setActionEnabled(
         this.dialog,
         ButtonType.POSITIVE,
         ColorPreferences.getActionView(this.dialog, this.inputEnabled) != null
      );
      // Without this holder, only the button state above changes.
      View rgbHexHolder = this.dialog.findViewById(projekt.launcher.R.id.e0);
      if (rgbHexHolder != null) {
         EditText hexValueView = (EditText)rgbHexHolder.findViewById(projekt.launcher.R.id.gy);
         // Index 0 hides the soft keyboard using the hex field's window token; any other index
         // redraws the dividers.
         if (index == 0) {
            ((DialogRecyclerView)DialogUtils.getContentView(this.dialog).findViewById(projekt.launcher.R.id.e4)).q3o9sutCYMPx2X7BQfdegB98UklVq();
            Object service = this.dialog.getContext().getSystemService("input_method");
            // The service is used only if it really is an InputMethodManager; otherwise the
            // keyboard is left alone.
            InputMethodManager inputManager = (InputMethodManager)(service instanceof InputMethodManager ? service : null);
            if (inputManager != null) {
               NullChecks.checkExpressionValueNotNull(hexValueView, "hexValueView");
               inputManager.hideSoftInputFromWindow(hexValueView.getWindowToken(), 0);
            }
         } else {
            Preferences target = this.dialog;
            NullChecks.checkParameterNotNull(target, "$this$invalidateDividers");
            target.dialogLayout.invalidateDividers(false, false);
         }
      }
      return UnitResult.INSTANCE;
   }

   public InputMethodToggle(Preferences dialog, boolean inputEnabled) {
      this.dialog = dialog;
      this.inputEnabled = inputEnabled;
      // Declares that this callback takes one argument.
      super(1);
   }
}
