package com.android.launcher3;

public interface ResultCallback {
    void onResult(ConnectionResult connRes);
}
