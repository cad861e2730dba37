package com.android.launcher3;

import android.app.Activity;

/** An activity that lays its views out with the launcher's device profile. */
public class BaseActivity extends Activity {
    public DeviceProfile mDeviceProfile;
}
