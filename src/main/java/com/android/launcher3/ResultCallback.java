/*
 * Single-method callback that is handed a ConnectionResult.
 */
package com.android.launcher3;

import com.google.android.gms.common.ConnectionResult;

public interface ResultCallback {
    void onResult(ConnectionResult connRes);
}
