/* Stand-in for Play Billing's connection callback; see PlayBillingClient. */
package com.android.launcher3;

public interface BillingStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResponse billingResult);
}
