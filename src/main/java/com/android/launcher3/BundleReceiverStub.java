/*
 * Receives Bundles over Binder: transaction code 1 reads a Bundle from the request parcel, passes
 * it to onBundleReceived, and writes a no-exception reply.
 */
package com.android.launcher3;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleReceiverStub extends BinderStub implements MeasurementCallback {
    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            // Unknown codes are reported as unhandled.
            return false;
        }
        onBundleReceived(ParcelHelper.readParcelable(data, Bundle.CREATOR));
        reply.writeNoException();
        return true;
    }
}
