/* Stand-in for Play services location's IFusedLocationProviderCallback (obfuscated in play-services-location). */
package com.android.launcher3;

import android.os.IInterface;

/** Play services' callback binder for the result of a fused location provider request. */
public interface FusedLocationCallback extends IInterface {
}
