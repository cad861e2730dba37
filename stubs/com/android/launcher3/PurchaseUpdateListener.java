/* Stand-in for Play Billing's purchase update callback; see PlayBillingClient. */
package com.android.launcher3;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingResponse billingResult, List<BillingPurchase> purchases);
}
