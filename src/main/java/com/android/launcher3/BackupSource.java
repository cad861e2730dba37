package com.android.launcher3;

/** A place given by its coordinates, for which the weather is asked. */
public final class BackupSource {
    public final double lat;
    public final double lon;

    public BackupSource(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BackupSource)) {
            return false;
        }
        BackupSource source = (BackupSource) other;
        return Double.compare(lat, source.lat) == 0 && Double.compare(lon, source.lon) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(lat) * 31 + Double.hashCode(lon);
    }
}
