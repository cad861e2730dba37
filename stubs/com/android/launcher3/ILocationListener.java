/* Stand-in for Play services location's ILocationListener (obfuscated in play-services-location). */
package com.android.launcher3;

import android.os.IInterface;

/** Play services' location listener binder, which a location update request carries. */
public interface ILocationListener extends IInterface {
}
