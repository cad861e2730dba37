/* Stand-in for Play Billing's SKU details; see PlayBillingClient. */
package com.android.launcher3;

public final class SkuInfo {
    public final String sku;

    public SkuInfo(String sku) {
        this.sku = sku;
    }
}
