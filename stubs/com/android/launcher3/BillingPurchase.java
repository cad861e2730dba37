/* Stand-in for a Play Billing purchase; see PlayBillingClient. */
package com.android.launcher3;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class BillingPurchase {
    public final String originalJson;
    public final String jsonSignature;
    public final JSONObject parsedJson;

    public BillingPurchase(String originalJson, String jsonSignature) throws JSONException {
        this.originalJson = originalJson;
        this.jsonSignature = jsonSignature;
        this.parsedJson = new JSONObject(originalJson);
    }

    public String getSignature() {
        return jsonSignature;
    }

    public static final class PurchasesResult {
        public final BillingResponse billingResult;
        public final List<BillingPurchase> mPurchasesList;

        public PurchasesResult(BillingResponse billingResult, List<BillingPurchase> purchases) {
            this.billingResult = billingResult;
            this.mPurchasesList = purchases;
        }
    }
}
