/* Stand-in for Play Billing's SKU details callback; see PlayBillingClient. */
package com.android.launcher3;

import java.util.List;

public interface SkuDetailsListener {
    void onSkuDetailsResponse(BillingResponse billingResult, List<SkuInfo> skuDetails);
}
