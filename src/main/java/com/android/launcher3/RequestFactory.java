/*
 * Builds a SettingsRequest from an AppInfoRecord and the stored RequestSettings. It looks up an
 * endpoint string resource by name and pairs it in two AppSettings, one with the record's subtitle
 * and one with its iconUri. The two are combined and sent along with the record's extra, the host
 * url, the mapped record, the api key and the timeout.
 */
package com.android.launcher3;

import android.content.Context;

public class RequestFactory implements SettingsRequest.Factory {
  public final RequestSettings settings;
  
  public RequestFactory(RequestSettings paramLoaderTaskHost) {
    this.settings = paramLoaderTaskHost;
  }
  
  public SettingsRequest createRequest(AppInfoRecord paramAppInfoRecord) {
    String subtitle = paramAppInfoRecord.subtitle;
    String iconUri = paramAppInfoRecord.iconUri;
    String extra = paramAppInfoRecord.extra;
    RequestSettings loaderTaskHost = this.settings;
    Context context = loaderTaskHost.context;
    // A resource id of 0 or less means the resource was not found, and the endpoint string is then
    // left empty rather than failing.
    int i = ResourceUtils.getResourceId(context, "com.crashlytics.ApiEndpoint", "string");
    String str = "";
    if (i > 0)
      str = context.getString(i); 
    AppSettings appSettings = new AppSettings(str, subtitle, loaderTaskHost.enabled, "17.2.1");
    AppSettings appInfo = new AppSettings(str, iconUri, loaderTaskHost.enabled, "17.2.1");
    CombinedSettings combinedSettings = new CombinedSettings(appSettings, appInfo);
    return new SettingsRequest(extra, this.settings.host.url, RecordMapper.map(paramAppInfoRecord), this.settings.apiKey, combinedSettings, this.settings.timeout);
  }
}
