/*
 * Binder IPC contract with one call, sleep, sent as transaction code 1 and tagged with an
 * interface descriptor string. Stub is the receiving side: it registers itself under that
 * descriptor, answers the interface-query code with the descriptor, and for code 1 checks the
 * token, runs sleep and writes an empty success reply. Proxy2 is the calling side: it sends the
 * token with code 1 and rethrows any exception that the reply carries. asInterface returns the
 * local object when the binder lives in the same process; otherwise it wraps the binder in Proxy2.
 */
package com.android.launcher3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISleepRootProcess extends IInterface {
    public void sleep();

    public abstract class Stub extends Binder implements ISleepRootProcess {
        public Stub() {
            this.attachInterface(this, "projekt.launcher.gestures.sleep.ISleepRootProcess");
        }

        public static ISleepRootProcess asInterface(IBinder iBinder) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("projekt.launcher.gestures.sleep.ISleepRootProcess");
            if (queryLocalInterface != null && queryLocalInterface instanceof ISleepRootProcess) {
                return (ISleepRootProcess)queryLocalInterface;
            }
            return new Proxy2(iBinder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
            switch (n) {
                default: {
                    return super.onTransact(n, parcel, parcel2, n2);
                }
                // This code is answered with the descriptor alone, without reading the request
                // parcel.
                case 1598968902: {
                    parcel2.writeString("projekt.launcher.gestures.sleep.ISleepRootProcess");
                    return true;
                }
                case 1: {
                    // enforceInterface rejects a parcel whose token does not match the descriptor,
                    // before sleep runs.
                    parcel.enforceInterface("projekt.launcher.gestures.sleep.ISleepRootProcess");
                    this.sleep();
                    // Marks the reply as successful so that the caller's readException returns
                    // normally.
                    parcel2.writeNoException();
                    return true;
                }
            }
        }

        public static class Proxy2 implements ISleepRootProcess {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void sleep() {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("projekt.launcher.gestures.sleep.ISleepRootProcess");
                        // Flags 0 makes the call synchronous, so it blocks until the remote sleep
                        // has returned.
                        this.remote.transact(1, parcel, parcel2, 0);
                        parcel2.readException();
                    }
                    finally {
                        // Both parcels are recycled whether or not the transaction throws.
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable undeclared) {
                    // A RemoteException or any other throwable reaches the caller unchanged, even
                    // though sleep declares no exceptions.
                    throw sneakyThrow(undeclared);
                }
            }

            // Rethrows checked exceptions without declaring them.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so the original throwable is thrown as is;
                // the return type only lets callers write throw.
                throw (T) thrown;
            }
        }
    }
}
