/*
 * Binder interface that reports a service version and logs named, categorised events with a Bundle
 * and a millisecond timestamp.
 */
package com.android.launcher3;

import android.os.Bundle;
import android.os.IInterface;

public interface IAnalyticsService extends IInterface {
    int getVersion();

    void logEvent(String name, String category, Bundle vararg, long timestampMillis);
}
