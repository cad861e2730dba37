/* Stand-in for the Play Billing purchase query; see PlayBillingClient. */
package com.android.launcher3;

import java.util.concurrent.Callable;

public final class QueryPurchasesTask implements Callable<BillingPurchase.PurchasesResult> {
    public final PlayBillingClientImpl client;
    public final String skuType;

    public QueryPurchasesTask(PlayBillingClientImpl client, String skuType) {
        this.client = client;
        this.skuType = skuType;
    }

    @Override
    public BillingPurchase.PurchasesResult call() {
        return client.service.getPurchases(skuType);
    }
}
