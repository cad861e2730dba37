package com.android.launcher3;

/** Told when the launcher's device profile changes. */
public interface OnDeviceProfileChangeListener {
    void onDeviceProfileChanged(DeviceProfile dp);
}
