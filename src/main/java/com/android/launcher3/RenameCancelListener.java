package com.android.launcher3;

import android.content.DialogInterface;

import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;

/** Cancels the renaming of a drawer folder: its row can be swiped away again. */
public final class RenameCancelListener implements DialogInterface.OnClickListener {
    public final DrawerFolderFragment fragment;

    public RenameCancelListener(DrawerFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.renaming = false;
        dialog.dismiss();
    }
}
