/* Stand-in for Play services measurement's service binder proxy (not served). */
package com.android.launcher3;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

/** Calls the measurement service in the Play services process through its binder. */
public final class AnalyticsServiceProxy extends BinderProxyBase implements IAnalyticsService {
    public AnalyticsServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public int getVersion() {
        Parcel reply = call(1, obtainData());
        int version = reply.readInt();
        reply.recycle();
        return version;
    }

    @Override
    public void logEvent(String name, String category, Bundle params, long timestampMillis) {
        Parcel data = obtainData();
        data.writeString(name);
        data.writeString(category);
        ParcelHelper.writeParcelable(data, params);
        data.writeLong(timestampMillis);
        call(2, data).recycle();
    }
}
