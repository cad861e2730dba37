/*
 * Callback interface that is handed a Play services BasePendingResult.
 */
package com.android.launcher3;

import com.google.android.gms.common.api.internal.BasePendingResult;

public interface ResultCallback2
{
    void onResult(final BasePendingResult<?> p0);
}
