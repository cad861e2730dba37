/*
 * Holds one Marker reference, fixed when the holder is constructed.
 */
package com.android.launcher3;

public class ConfigHolder {

    public interface Marker {}

    public final Marker marker;

    public ConfigHolder(Marker marker) {
        this.marker = marker;
    }

}
