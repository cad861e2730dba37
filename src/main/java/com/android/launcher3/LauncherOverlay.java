/*
 * Defines the binder interface a launcher uses to drive an overlay in another process, with a Stub
 * whose asInterface returns either the local object or a Proxy. Each Proxy method writes the
 * interface token, then its arguments in a fixed order, and sends them under its own transaction
 * code; the receiving side must read them in that order under the same code. All methods but
 * dispatchTouchData are one-way and return without a reply, while dispatchTouchData waits and
 * reads back a boolean. Every Parcel is recycled in a finally block, even when transact throws.
 */
package com.android.launcher3;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.WindowManager;

public interface LauncherOverlay extends IInterface {
    void attachWindow(final WindowManager.LayoutParams layoutParams, final OverlayCallback overlayCallback, final int n) throws RemoteException;

    boolean dispatchTouchData(final byte[] array, final Bundle bundle) throws RemoteException;

    void initOverlay(final Bundle p0, final OverlayCallback p1) throws RemoteException;

    void onDetach() throws RemoteException;

    void onResume() throws RemoteException;

    void onScroll(final float p0) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void setActive(final boolean p0) throws RemoteException;

    void setAlphaLevel(final int p0) throws RemoteException;

    void setOverlayType(final int p0) throws RemoteException;

    void setScrollState(final int p0) throws RemoteException;

    /**
     * Abstract binder base; only the static asInterface conversion is shown here.
     */
    public abstract static class Stub extends Binder implements LauncherOverlay {

        /**
         * A null binder gives null. If the binder lives in this process and has an object
         * registered under the descriptor that implements this interface, that object is returned
         * directly so calls skip parceling; any other binder is wrapped in a new Proxy.
         */
        public static LauncherOverlay asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.libraries.launcherclient.ILauncherOverlay");
            if (queryLocalInterface != null && queryLocalInterface instanceof LauncherOverlay) {
                return (LauncherOverlay) queryLocalInterface;
            }
            return new Proxy(binder);
        }

        /**
         * Client side of the interface: turns each method call into a parcel sent through the
         * remote binder.
         */
        public static class Proxy implements LauncherOverlay {
            /**
             * Target binder for every transact; asBinder hands back this same object.
             */
            public IBinder remote;

            public Proxy(final IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void setScrollState(final int n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                try {
                    // The descriptor must match the one the receiving side checks, or the call is
                    // rejected there.
                    obtain.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    obtain.writeInt(n);
                    // Flag 1 is IBinder.FLAG_ONEWAY: transact returns once the data is sent, no
                    // reply parcel is passed, and exceptions on the remote side are not reported
                    // back.
                    this.remote.transact(6, obtain, null, 1);
                }
                finally {
                    obtain.recycle();
                }
            }

            @Override
            public void onResume() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    // Lifecycle notification with no arguments; only the token travels.
                    this.remote.transact(8, obtain, null, 1);
                }
                finally {
                    obtain.recycle();
                }
            }

            @Override
            public void onStart() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    this.remote.transact(3, obtain, null, 1);
                }
                finally {
                    obtain.recycle();
                }
            }

            @Override
            public boolean dispatchTouchData(final byte[] array, final Bundle bundle) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                // Reply parcel, needed because this is the one call that waits for an answer.
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    obtain.writeByteArray(array);
                    // Nullable values are preceded by a presence marker: 1 followed by the
                    // bundle's contents, or 0 alone, which the receiver reads to decide whether a
                    // bundle follows.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    }
                    else {
                        obtain.writeInt(0);
                    }
                    // Flag 0 makes the call synchronous, blocking until the remote side has filled
                    // the reply.
                    this.remote.transact(17, obtain, obtain2, 0);
                    // Must be read before the result: it rethrows any exception the remote side
                    // wrote into the reply.
                    obtain2.readException();
                    // Any nonzero int counts as true, so a reply of 1 returns true and 0 returns
                    // false.
                    return obtain2.readInt() != 0;
                }
                finally {
                    // Both parcels are recycled even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onStop() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    this.remote.transact(1, obtain, null, 1);
                }
                finally {
                    obtain.recycle();
                }
            }

            @Override
            public void setActive(final boolean b) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    int int1;
                    // Parcels carry the boolean as an int, 1 for true and 0 for false.
                    if (b) {
                        int1 = 1;
                    }
                    else {
                        int1 = 0;
                    }
                    obtain.writeInt(int1);
                    this.remote.transact(5, obtain, null, 1);
                }
                finally {
                    obtain.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onDetach() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    this.remote.transact(7, obtain, null, 1);
                }
                finally {
                    obtain.recycle();
                }
            }

            @Override
            public void setAlphaLevel(final int n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    obtain.writeInt(n);
                    this.remote.transact(9, obtain, null, 1);
                }
                finally {
                    obtain.recycle();
                }
            }

            @Override
            public void initOverlay(final Bundle bundle, final OverlayCallback overlayCallback) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    // The presence marker is always 1 here and the bundle is written with no null
                    // check, so callers must pass a non-null bundle.
                    obtain.writeInt(1);
                    bundle.writeToParcel(obtain, 0);
                    IBinder binder;
                    // A null callback is sent as a null binder, so the receiver sees no callback
                    // instead of a failure here.
                    if (overlayCallback != null) {
                        binder = overlayCallback.asBinder();
                    }
                    else {
                        binder = null;
                    }
                    obtain.writeStrongBinder(binder);
                    this.remote.transact(14, obtain, null, 1);
                }
                finally {
                    obtain.recycle();
                }
            }

            @Override
            public void onScroll(final float n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    // The scroll value is written as a raw float with no range check.
                    obtain.writeFloat(n);
                    this.remote.transact(2, obtain, null, 1);
                }
                finally {
                    obtain.recycle();
                }
            }

            @Override
            public void setOverlayType(final int n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    obtain.writeInt(n);
                    this.remote.transact(16, obtain, null, 1);
                }
                finally {
                    obtain.recycle();
                }
            }

            @Override
            public void attachWindow(final WindowManager.LayoutParams layoutParams, final OverlayCallback overlayCallback, final int n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    // Same presence-marker rule as dispatchTouchData: 1 plus the parameters, or 0
                    // alone.
                    if (layoutParams != null) {
                        obtain.writeInt(1);
                        layoutParams.writeToParcel(obtain, 0);
                    }
                    else {
                        obtain.writeInt(0);
                    }
                    IBinder binder;
                    if (overlayCallback != null) {
                        binder = overlayCallback.asBinder();
                    }
                    else {
                        binder = null;
                    }
                    obtain.writeStrongBinder(binder);
                    // The int follows the binder, so the receiver must read marker, layout params,
                    // binder, then int in that order.
                    obtain.writeInt(n);
                    this.remote.transact(4, obtain, null, 1);
                }
                finally {
                    obtain.recycle();
                }
            }
        }
    }
}
