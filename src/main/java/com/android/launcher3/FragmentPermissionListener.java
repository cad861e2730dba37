package com.android.launcher3;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import projekt.launcher.R;
import projekt.launcher.fragments.layout.pages.InterfaceDrawerFragment;

public class FragmentPermissionListener implements PermissionListener
{
	public final Object grantFlag;
	public final InterfaceDrawerFragment fragment;

	public FragmentPermissionListener(final InterfaceDrawerFragment fragment, final Object grantFlag) {
		super();
		this.fragment = fragment;
		this.grantFlag = grantFlag;
	}

	@Override
	public void onPermissionDenied(final PermissionDeniedResponse permissionDeniedResponse) {
		// Only a permanent denial gets a dialog; an ordinary denial does nothing here.
		if (permissionDeniedResponse.isPermanentlyDenied()) {
			final AlertDialogs.Builder builder = new AlertDialogs.Builder(this.fragment.getActivity());
			builder.setTitle(R.string.r0);
			builder.setMessage(R.string.qy);
			// Opens the app's system settings page so the permission can be granted manually
			builder.setPositiveButton(android.R.string.ok, (final DialogInterface dialogInterface, final int n) -> {
					// A permanently denied permission cannot be requested again, so the user is
					// sent to this app's details page in system settings instead.
					final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					intent.setData(Uri.fromParts("package", this.fragment.getActivity().getPackageName(),null));
					fragment.startActivity(intent);
					return;
				});
			builder.show();
		}
	}

	@Override
	public void onPermissionGranted(final PermissionGrantedResponse permissionGrantedResponse) {
		// The flag must be a Boolean; any other type fails the cast, and a null flag throws when
		// unboxed.
		if ((Boolean)this.grantFlag) {
			this.fragment.drawerCategory.apply(this.fragment.blurStrengthPref);
		}
		else {
			this.fragment.drawerCategory.reset(this.fragment.blurStrengthPref);
		}
		// The toggle is updated only after the drawer blur is applied or reset, so the switch
		// matches the applied state.
		this.fragment.enableBlurPref.setValue((Boolean)this.grantFlag);
	}

	@Override
	public void onPermissionRationaleShouldBeShown(final PermissionRequest permissionRequest, final PermissionToken permissionToken) {
		// Shows the same title and message as the denial dialog; OK continues the request through
		// the token and Cancel cancels it, so the request always gets an answer.
		AlertDialogs.Builder builder = new AlertDialogs.Builder(this.fragment.getActivity());
		builder.setTitle(R.string.r0);
		builder.setMessage(R.string.qy);
		builder.setPositiveButton(android.R.string.ok, new ContinueListener(permissionToken));
		builder.setNegativeButton(android.R.string.cancel, new CancelListener(permissionToken));
		builder.show();
	}
}
