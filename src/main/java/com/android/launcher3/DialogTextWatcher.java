package com.android.launcher3;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

/** Lets a rename dialog of a list's row confirm only while its name field holds text. */
public final class DialogTextWatcher implements TextWatcher {
    public final RecyclerView.Adapter<?> list;
    public final AlertDialog dialog;

    public DialogTextWatcher(RecyclerView.Adapter<?> list, AlertDialog dialog) {
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!TextUtils.isEmpty(editable));
    }
}
