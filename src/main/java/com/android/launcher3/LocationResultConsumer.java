/*
 * Delivers one fixed LocationResult to a LocationCallback when a Play services ListenerHolder
 * notifies its listener. A failed notification is ignored.
 */
package com.android.launcher3;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationResultConsumer implements ListenerHolder.Notifier {
  public final LocationResult result;
  
  public LocationResultConsumer(LocationResult paramLocationResult) {
    this.result = paramLocationResult;
  }
  
  /**
   * The listener passed in must be a LocationCallback; any other type throws ClassCastException.
   */
  @Override
  public final void notifyListener(Object paramObject) {
    ((LocationCallback)paramObject).onLocationResult(this.result);
  }
  
  @Override
  public final void onNotifyListenerFailed() {}
}
