/* Stand-in for Play Billing's purchase flow parameters; see PlayBillingClient. */
package com.android.launcher3;

import java.util.ArrayList;

public final class PurchaseFlowParams {
    public final ArrayList<SkuInfo> skuDetailsList;

    PurchaseFlowParams(ArrayList<SkuInfo> skuDetailsList) {
        this.skuDetailsList = skuDetailsList;
    }

    public static final class Builder {
        public ArrayList<SkuInfo> skuDetailsList;

        public Builder(Object unused) {
        }

        public PurchaseFlowParams build() {
            return new PurchaseFlowParams(skuDetailsList);
        }
    }
}
