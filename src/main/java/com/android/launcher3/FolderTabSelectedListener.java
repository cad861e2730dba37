package com.android.launcher3;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.providers.DrawerFolderInfo;

/**
 * The tab chosen for a drawer folder in its rename dialog: the folder goes to that tab (-1 for
 * the first row, no tab), and the dialog can be confirmed.
 */
public final class FolderTabSelectedListener implements AdapterView.OnItemSelectedListener {
    public final DrawerFolderFragment fragment;
    public final DrawerFolderInfo item;
    public final AlertDialog dialog;

    public FolderTabSelectedListener(DrawerFolderFragment fragment, DrawerFolderInfo item, AlertDialog dialog) {
        this.fragment = fragment;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DrawerFolderInfo tab = fragment.tabs.get(position);
        item.tabIdForFolder = tab == null ? -1 : tab.tabId;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
