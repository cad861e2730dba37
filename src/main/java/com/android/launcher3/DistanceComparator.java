package com.android.launcher3;

import java.util.Comparator;

/** Orders grid profiles by how close their size in dp is to the display's. */
public final class DistanceComparator implements Comparator<InvariantDeviceProfile> {
    public final InvariantDeviceProfile device;
    public final float width;
    public final float height;

    public DistanceComparator(InvariantDeviceProfile device, float width, float height) {
        this.device = device;
        this.width = width;
        this.height = height;
    }

    @Override
    public int compare(InvariantDeviceProfile a, InvariantDeviceProfile b) {
        return Float.compare(device.distance(width, height, a.minWidthDp, a.maxSizeDp),
                device.distance(width, height, b.minWidthDp, b.maxSizeDp));
    }
}
