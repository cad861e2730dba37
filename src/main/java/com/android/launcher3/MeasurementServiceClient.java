/*
 * Connects to the measurement service through the Play services client base class, supplying the
 * service descriptor, start action and minimum APK version. The constructor passes fixed
 * supervisor and availability helpers to the base class and rejects null callbacks up front. Once
 * bound, createServiceInterface turns the returned binder into the service interface, preferring
 * an in-process implementation over a proxy.
 */
package com.android.launcher3;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.GmsClientSupervisor;
import com.google.android.gms.common.internal.Preconditions;

public final class MeasurementServiceClient extends BaseGmsClient {
    public MeasurementServiceClient(final Context context, final Looper looper, final BaseGmsClient.BaseConnectionCallbacks connectionCallbacks, final BaseGmsClient.BaseOnConnectionFailedListener onConnectionFailedListener) {
        // checkNotNull runs while the arguments are evaluated, so a null callback or listener
        // throws before the base constructor starts.
        super(context, looper, GmsClientSupervisor.getInstance(context), GoogleApiAvailabilityLight.getInstance(), 93, Preconditions.checkNotNull(connectionCallbacks), Preconditions.checkNotNull(onConnectionFailedListener), null);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(final IBinder binder) {
        if (binder == null) {
            // A null binder yields null rather than a proxy.
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        // queryLocalInterface returns an object only when the service lives in this process, in
        // which case it is used directly; otherwise calls go through AnalyticsServiceProxy over
        // the binder.
        if (queryLocalInterface instanceof IAnalyticsService) {
            return (IAnalyticsService)queryLocalInterface;
        }
        return new AnalyticsServiceProxy(binder);
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }
}
