/*
 * Dialog click handler that resumes the paused Dexter permission request it was built with,
 * whichever dialog button was pressed.
 */
package com.android.launcher3;

import android.content.DialogInterface;

import com.karumi.dexter.PermissionToken;

public final class PermissionContinueListener implements DialogInterface.OnClickListener {
    public final PermissionToken token;

    public PermissionContinueListener(PermissionToken permissionToken) {
        this.token = permissionToken;
    }

    @Override
    final public void onClick(DialogInterface dialogInterface, int n) {
        this.token.continuePermissionRequest();
    }
}
