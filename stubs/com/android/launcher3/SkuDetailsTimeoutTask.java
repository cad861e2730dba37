/* Stand-in for the Play Billing SKU query timeout; see PlayBillingClient. */
package com.android.launcher3;

public final class SkuDetailsTimeoutTask implements Runnable {
    public final SkuDetailsListener listener;

    public SkuDetailsTimeoutTask(SkuDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.SERVICE_TIMEOUT, null);
    }
}
