/*
 * Contract for types that expose an extras Bundle together with an integer version.
 */
package com.android.launcher3;

import android.os.Bundle;

public interface ExtrasVersioned {
    Bundle getExtras();
    int getVersion();
}
