package com.android.launcher3;

import com.google.android.gms.location.LocationResult;

public final class LocationResultConsumer implements ListenerDispatcher.Consumer {
  public final LocationResult result;
  
  public LocationResultConsumer(LocationResult paramLocationResult) {
    this.result = paramLocationResult;
  }
  
  @Override
  public final void accept(Object paramObject) {
    ((LocationCallbacks)paramObject).onLocationResult(this.result);
  }
  
  @Override
  public final void onEmpty() {}
}
