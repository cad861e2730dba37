/*
 * Declares the calls that an analytics service exposes over IInterface: reading, setting and
 * removing user properties, logging and querying events, starting and ending sessions, consent,
 * and default event parameters. Many calls take an AnalyticsCallback through which results come
 * back. UserPropertyUploadTask uses an instance held by an AnalyticsConnection and passes it to
 * sendToService. Implementations also supply asBinder, as IInterface requires.
 */
package com.android.launcher3;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IAnalyticsService2 extends IInterface {
    List<ParcelableItemInfo> getUserProperties(String param1, String param2, String param3);

    void removeUserProperty(ParcelableItemInfo param1);

    void fetchUserProperties(AnalyticsCallback param1);

    void fetchAppInfo(ItemRef param1, AnalyticsCallback param2);

    byte[] fetchSerializedData(ItemRef param1, String param2);

    String getAppInstanceId(AnalyticsCallback param1);

    List<EventRecord2> queryEvents(String param1, String param2, boolean param3, AnalyticsCallback param4);

    List<EventRecord2> getEvents(AnalyticsCallback param1, boolean param2);

    void resetAnalyticsData(AnalyticsCallback param1);

    void setUserProperty(ParcelableItemInfo param1, AnalyticsCallback param2);

    void logEvent(EventRecord2 param1, AnalyticsCallback param2);

    List<EventRecord2> getFilteredUserProperties(String param1, String param2, String param3, boolean param4);

    void logAnalyticsEvent(long param1, String param2, String param3, String param4);

    List<ParcelableItemInfo> getUserPropertiesByOrigin(String param1, String param2, AnalyticsCallback param3);

    void beginSession(AnalyticsCallback param1);

    void endSession(AnalyticsCallback param1);

    void setConsent(final ItemRef param1, String param2, String param3);

    void setDefaultEventParameters(final Bundle param1, AnalyticsCallback param2);
}
