package com.android.quickstep;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

/** The service the system's recents binds to when this launcher provides the overview. */
public class TouchInteractionService extends Service {
    /** The recents' call that toggles the overview. */
    public static final int TRANSACTION_OVERVIEW_TOGGLE = IBinder.FIRST_CALL_TRANSACTION + 6;
    private static boolean connected;

    public static boolean isConnected() {
        return connected;
    }

    @Override
    public IBinder onBind(Intent intent) {
        connected = true;
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                if (code == TRANSACTION_OVERVIEW_TOGGLE) {
                    new Handler(Looper.getMainLooper()).post(TouchInteractionService.this::onOverviewToggle);
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
            }
        };
    }

    /** The system's recents asks for the overview: the launcher's windows close first. */
    public void onOverviewToggle() {
        OverviewCallbacks.get(this).closeAllWindows();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        connected = false;
        return super.onUnbind(intent);
    }
}
