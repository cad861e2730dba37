/* Stand-in for the Play Billing results PurchaseVerifier names; see PlayBillingClient. */
package com.android.launcher3;

public final class BillingResults {
    public static final BillingResponse OK = new BillingResponse(0, "");
    public static final BillingResponse BILLING_UNAVAILABLE = new BillingResponse(3, "Billing is not available.");
    public static final BillingResponse INVALID_SKU_TYPE = new BillingResponse(5, "Invalid SKU type.");
    public static final BillingResponse INTERNAL_ERROR = new BillingResponse(6, "Internal error.");
    public static final BillingResponse SERVICE_TIMEOUT = new BillingResponse(-3, "Timeout communicating with service.");
    public static final BillingResponse SERVICE_DISCONNECTED = new BillingResponse(-1, "Service disconnected.");

    private BillingResults() {
    }
}
