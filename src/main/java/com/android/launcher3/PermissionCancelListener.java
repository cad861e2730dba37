/*
 * A dialog click listener that cancels the pending Dexter permission request held by its token,
 * whichever button was pressed.
 */
package com.android.launcher3;

import android.content.DialogInterface;

import com.karumi.dexter.PermissionToken;

/**
 * Permission dialog callback for canceling the permission
 *
 */
public final class PermissionCancelListener implements DialogInterface.OnClickListener {

    public final PermissionToken token;

    public PermissionCancelListener(PermissionToken token) {
        this.token = token;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.token.cancelPermissionRequest();
    }
}
