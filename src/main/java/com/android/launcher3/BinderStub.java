/*
 * Base for a local Binder object serving one interface: the constructor registers it under a
 * descriptor, onTransact checks that descriptor on user transaction codes, and subclasses decode
 * each call in dispatchTransaction.
 */
package com.android.launcher3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String interfaceDescriptor) {
        super();
        // Attaching itself makes getInterfaceDescriptor return this descriptor, which onTransact
        // needs for the enforceInterface check.
        this.attachInterface(this, interfaceDescriptor);
    }

    public abstract boolean dispatchTransaction(int arg0, Parcel arg1, Parcel arg2, int arg3) throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean binderOnTransact = false;
        // Codes up to 0xFFFFFF are user transactions; higher ones are handled by Binder itself.
        if (code <= 16777215) {
            // Throws SecurityException if the caller wrote a different descriptor into the parcel,
            // so dispatch never runs.
            data.enforceInterface(this.getInterfaceDescriptor());
        } else {
            binderOnTransact = super.onTransact(code, data, reply, flags);
        }
        if (binderOnTransact) {
            return true;
        }
        return this.dispatchTransaction(code, data, reply, flags);
    }
}
