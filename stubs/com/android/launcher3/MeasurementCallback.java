/* Stand-in for Play services measurement's IBundleReceiver (not served). */
package com.android.launcher3;

import android.os.Bundle;
import android.os.IInterface;

/** Receives a bundle (or null) that the measurement service sends back. */
public interface MeasurementCallback extends IInterface {
    void onBundleReceived(Bundle bundle);
}
