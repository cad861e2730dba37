package com.android.launcher3;

import android.content.DialogInterface;

import projekt.launcher.fragments.layout.pages.DrawerTabFragment;

/** Cancels the renaming of a drawer tab: its row can be swiped away again. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final DrawerTabFragment fragment;

    public CancelClickListener(DrawerTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.renamingTab = false;
        dialog.dismiss();
    }
}
