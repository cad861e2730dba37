/*
 * Dexter permission callback that keeps the weather location dialog's auto-location switch,
 * manual-location radio and location field in step with the permission outcome. A grant selects
 * automatic location, while a denial selects manual entry. A permanent denial also offers a jump
 * to this app's system settings page. When a rationale is due, it shows a dialog whose buttons
 * pass the request token on.
 */
package com.android.launcher3;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import projekt.launcher.R;
import projekt.launcher.fragments.layout.widgets.Smartspace;

public class SmartspacePermissionListener implements PermissionListener {
    public final Smartspace smartspace;

    public final WeatherLocationDialogBinding holder;

    public SmartspacePermissionListener(Smartspace smartspace, WeatherLocationDialogBinding smartspaceHolder) {
        this.smartspace = smartspace;
        this.holder = smartspaceHolder;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        this.holder.autoLocationSwitch.setChecked(true);
        this.holder.manualLocationRadio.setChecked(false);
        // With automatic location selected the typed location is not used, so its field is
        // disabled.
        this.holder.locationEdit.setEnabled(false);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        this.holder.autoLocationSwitch.setChecked(false);
        this.holder.manualLocationRadio.setChecked(true);
        this.holder.locationEdit.setEnabled(true);
        if (response.isPermanentlyDenied()) {
            // Only the app's settings page can grant a permanently denied permission
            AlertDialog.Builder builder = new AlertDialog.Builder(this.smartspace.getActivity());
            builder.setTitle(R.string.qw);
            builder.setMessage(R.string.qx);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                // Opens this app's details screen in system settings, identified by a package: URI
                // built from the activity's package name.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", smartspace.getActivity().getPackageName(), null));
                smartspace.startActivity(intent);
            });
            builder.show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, final PermissionToken token) {
        AlertDialog.Builder builder = new AlertDialog.Builder(smartspace.getActivity());
        builder.setTitle(R.string.qw);
        builder.setMessage(R.string.qx);
        // Both buttons receive the same token, so either choice can answer the pending request.
        builder.setPositiveButton(android.R.string.ok, new PermissionContinueListener(token));
        builder.setNegativeButton(android.R.string.cancel, new PermissionCancelListener(token));
        builder.show();
    }
}
