/* Stand-in for the Play Billing SKU details query: the store lists none; see PlayBillingClient. */
package com.android.launcher3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QuerySkuDetailsTask implements Callable<Void> {
    public final PlayBillingClientImpl client;
    public final String skuType;
    public final List<String> skus;
    public final SkuDetailsListener listener;

    public QuerySkuDetailsTask(PlayBillingClientImpl client, String skuType, List<String> skus,
            String proxyPackage, SkuDetailsListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<SkuInfo> details = new ArrayList<>();
        client.mainHandler.post(() -> listener.onSkuDetailsResponse(BillingResults.OK, details));
        return null;
    }
}
