package com.android.launcher3;

import android.content.Intent;
import android.net.Uri;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import projekt.launcher.R;
import projekt.launcher.fragments.layout.widgets.Smartspace;

public class SmartspacePermissionListener implements PermissionListener {
    public final Smartspace smartspace;

    public final SmartspaceHolder holder;

    public SmartspacePermissionListener(Smartspace smartspace, SmartspaceHolder smartspaceHolder) {
        this.smartspace = smartspace;
        this.holder = smartspaceHolder;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        this.holder.grantedSwitch.setChecked(true);
        this.holder.deniedSwitch.setChecked(false);
        this.holder.permissionControl.setEnabled(false);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        this.holder.grantedSwitch.setChecked(false);
        this.holder.deniedSwitch.setChecked(true);
        this.holder.permissionControl.setEnabled(true);
        if (response.isPermanentlyDenied()) {
            // Only the app's settings page can grant a permanently denied permission
            AlertDialogs.Builder builder = new AlertDialogs.Builder(this.smartspace.getHostContext());
            builder.setTitle(R.string.qw);
            builder.setMessage(R.string.qx);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", smartspace.getHostContext().getPackageName(), null));
                smartspace.launchIntent(intent);
            });
            builder.show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, final PermissionToken token) {
        AlertDialogs.Builder builder = new AlertDialogs.Builder(smartspace.getHostContext());
        builder.setTitle(R.string.qw);
        builder.setMessage(R.string.qx);
        builder.setPositiveButton(android.R.string.ok, new PermissionTokenContinueListener(token));
        builder.setNegativeButton(android.R.string.cancel, new PermissionTokenCancelListener(token));
        builder.show();
    }
}
