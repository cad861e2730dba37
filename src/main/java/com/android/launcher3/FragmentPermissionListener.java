/*
 * Handles the outcome of one Dexter permission request made from a preferences page that has blur
 * settings. On grant, it applies the blur state carried in grantFlag: the strength bar is added to
 * or removed from the category, and the switch is set to match. On a permanent denial it shows a
 * dialog whose OK button opens the app's system settings page, and a plain denial does nothing.
 * When a rationale is due, it shows the same title and message with OK and Cancel listeners built
 * from the permission token.
 */
package com.android.launcher3;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreference;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import projekt.launcher.R;
import projekt.launcher.fragments.layout.pages.InterfaceDrawerFragment;
import projekt.launcher.views.SeekbarPreference;

public class FragmentPermissionListener implements PermissionListener
{
	/**
	 * Must be a Boolean, since onPermissionGranted unboxes it: another type throws
	 * ClassCastException and null throws NullPointerException.
	 */
	public final Object grantFlag;
	public final Fragment fragment;
	/** The page's blur rows: the strength bar shows in the category while blur is on. */
	public final PreferenceCategory category;
	public final SeekbarPreference blurStrengthPref;
	public final SwitchPreference enableBlurPref;

	/**
	 * Reads the category and both preferences from the drawer fragment's fields at construction
	 * time.
	 */
	public FragmentPermissionListener(final InterfaceDrawerFragment fragment, final Object grantFlag) {
		this(fragment, fragment.drawerCategory, fragment.blurStrengthPref, fragment.enableBlurPref, grantFlag);
	}

	public FragmentPermissionListener(final Fragment fragment, final PreferenceCategory category,
			final SeekbarPreference blurStrengthPref, final SwitchPreference enableBlurPref, final Object grantFlag) {
		super();
		this.fragment = fragment;
		this.category = category;
		this.blurStrengthPref = blurStrengthPref;
		this.enableBlurPref = enableBlurPref;
		this.grantFlag = grantFlag;
	}

	@Override
	public void onPermissionDenied(final PermissionDeniedResponse permissionDeniedResponse) {
		if (permissionDeniedResponse.isPermanentlyDenied()) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
			builder.setTitle(R.string.r0);
			builder.setMessage(R.string.qy);
			// Opens the app's system settings page so the permission can be granted manually
			builder.setPositiveButton(android.R.string.ok, (final DialogInterface dialogInterface, final int n) -> {
					final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					// Builds the URI package:<this app's package name>, which points the settings
					// screen at this app's details page.
					intent.setData(Uri.fromParts("package", this.fragment.getActivity().getPackageName(),null));
					// Started through the fragment, which holds the activity the dialog was built
					// on.
					fragment.startActivity(intent);
					return;
				});
			builder.show();
		}
	}

	@Override
	public void onPermissionGranted(final PermissionGrantedResponse permissionGrantedResponse) {
		// For example, true adds the strength bar and checks the switch, while false removes the
		// bar and unchecks it.
		if ((Boolean)this.grantFlag) {
			this.category.addPreference(this.blurStrengthPref);
		}
		else {
			this.category.removePreference(this.blurStrengthPref);
		}
		this.enableBlurPref.setChecked((Boolean)this.grantFlag);
	}

	@Override
	public void onPermissionRationaleShouldBeShown(final PermissionRequest permissionRequest, final PermissionToken permissionToken) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
		builder.setTitle(R.string.r0);
		builder.setMessage(R.string.qy);
		// Both listeners receive the token from this request, so the buttons can act on that same
		// pending request.
		builder.setPositiveButton(android.R.string.ok, new PermissionContinueListener(permissionToken));
		builder.setNegativeButton(android.R.string.cancel, new PermissionCancelListener(permissionToken));
		builder.show();
	}
}
