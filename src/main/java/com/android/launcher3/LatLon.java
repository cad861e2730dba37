package com.android.launcher3;

/** A place given by its coordinates, for which the weather is asked. */
public final class LatLon {
    public final double lat;
    public final double lon;

    public LatLon(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LatLon)) {
            return false;
        }
        LatLon source = (LatLon) other;
        return Double.compare(lat, source.lat) == 0 && Double.compare(lon, source.lon) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(lat) * 31 + Double.hashCode(lon);
    }
}
