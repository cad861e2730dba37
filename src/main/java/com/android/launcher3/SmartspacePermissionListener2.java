/*
 * Reacts to the outcome of a Dexter single-permission request on the Smartspace settings screen.
 * When the permission is granted, it sets two switches opposite to a flag held as a boxed Object.
 * It then reloads calendar names from the data source into the Smartspace fragment and enables the
 * dependent preference only when the flag is set and calendars exist. When the permission is
 * permanently denied, a dialog's OK button opens the app's system details page. When a rationale
 * is due, a dialog continues or cancels the pending request through its token.
 */
package com.android.launcher3;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import projekt.launcher.R;
import projekt.launcher.fragments.layout.widgets.Smartspace;

public class SmartspacePermissionListener2 implements PermissionListener {

    public final Smartspace smartspace;
    public final SwitchPreference firstSwitch;
    /**
     * Typed as Object but unboxed as a boolean in onPermissionGranted. A non-Boolean value throws
     * ClassCastException, and null throws NullPointerException.
     */
    public final Object enabled;
    public final SwitchPreference secondSwitch;
    public final CalendarListSource dataSource;
    public final Preference dependentPreference;
    public final SwitchPreference enabledSwitch;

    public SmartspacePermissionListener2(Smartspace smartspace, SwitchPreference smartspaceNotifications,
                                        Object smartspaceShowUpcomingEvents, SwitchPreference smartspaceNotificationMedia,
                                        CalendarListSource smartspaceDataSource,
                                        Preference smartspacePreference,
                                        SwitchPreference smartspaceEnabled) {
        this.smartspace = smartspace;
        firstSwitch = smartspaceNotifications;
        enabled = smartspaceShowUpcomingEvents;
        secondSwitch = smartspaceNotificationMedia;
        dataSource = smartspaceDataSource;
        dependentPreference = smartspacePreference;
        enabledSwitch = smartspaceEnabled;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        // Both switches are enabled only while the flag is false, the opposite of the dependent
        // preference below.
        firstSwitch.setEnabled(!(boolean) enabled);
        secondSwitch.setEnabled(!(boolean) enabled);
        // The calendar list is reloaded before the size check below, so that check sees the
        // current names.
        smartspace.calendarEvents = dataSource.getCalendarNames();
        // For example, a true flag with three calendars enables the preference. A true flag with
        // none, or a false flag, disables it.
        dependentPreference.setEnabled((boolean) enabled && smartspace.calendarEvents.size() > 0);
        enabledSwitch.setChecked((boolean) enabled);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        // A denial that is not permanent does nothing in this callback.
        if (permissionDeniedResponse.isPermanentlyDenied()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(smartspace.getActivity());
            builder.setTitle(R.string.qu);
            builder.setMessage(R.string.qv);
            builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI points the details screen at this app, where the permission can
                // be granted by hand.
                final Uri uri = Uri.fromParts("package", smartspace.getActivity().getPackageName(), null);
                intent.setData(uri);
                smartspace.startActivity(intent);
            });
            builder.show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest,
                                                   PermissionToken permissionToken) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(smartspace.getActivity());
        builder.setTitle(R.string.qu);
        builder.setMessage(R.string.qv);
        // Both button listeners are given the token of the pending request.
        builder.setPositiveButton(
                android.R.string.ok, new PermissionContinueListener(permissionToken));
        builder.setNegativeButton(
                android.R.string.cancel, new PermissionCancelListener(permissionToken));
        builder.show();
    }
}
