/*
 * Stand-in for the Play Billing client that PurchaseVerifier drives (the Play Store's billing
 * service is not rebuilt here). Together with PlayBillingClientImpl and the small classes beside
 * it, it answers as a store where this user has bought nothing: setup succeeds, the purchase list
 * is empty, no SKU details come back and a purchase flow is unavailable.
 */
package com.android.launcher3;

import android.app.Activity;

public interface PlayBillingClient {
    boolean isReady();

    void startConnection(BillingStateListener listener);

    BillingResponse launchBillingFlow(Activity activity, PurchaseFlowParams params);
}
