/*
 * Checked exception built from an int that the constructor does not store.
 */
package com.android.launcher3;

public final class WeatherFetchException extends Exception {
    public WeatherFetchException(int i) {
    }
}
