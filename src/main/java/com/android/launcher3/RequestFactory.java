package com.android.launcher3;

import android.content.Context;

public class RequestFactory implements Request.Factory {
  public final LoaderTaskHost settings;
  
  public RequestFactory(LoaderTaskHost paramLoaderTaskHost) {
    this.settings = paramLoaderTaskHost;
  }
  
  public Request createRequest(AppInfoRecord paramAppInfoRecord) {
    String subtitle = paramAppInfoRecord.subtitle;
    String iconUri = paramAppInfoRecord.iconUri;
    String extra = paramAppInfoRecord.extra;
    LoaderTaskHost loaderTaskHost = this.settings;
    Context context = loaderTaskHost.context;
    // Only a positive resource id is read; otherwise str stays the empty string.
    int i = ResourceUtils.getResourceId(context, "com.crashlytics.ApiEndpoint", "string");
    String str = "";
    if (i > 0)
      str = context.getString(i); 
    // Both settings get the same resolved string, enabled flag and version string, and differ only
    // in subtitle versus iconUri.
    AppSettings appSettings = new AppSettings(str, subtitle, loaderTaskHost.enabled, "17.2.1");
    AppInfo appInfo = new AppInfo(str, iconUri, loaderTaskHost.enabled, "17.2.1");
    CombinedSettings combinedSettings = new CombinedSettings(appSettings, appInfo);
    return new Request(extra, this.settings.host.url, RecordMapper.map(paramAppInfoRecord), this.settings.apiKey, combinedSettings, this.settings.timeout);
  }
}
