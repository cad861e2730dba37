/* Stand-in for the Play Billing client implementation; see PlayBillingClient. */
package com.android.launcher3;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class PlayBillingClientImpl implements PlayBillingClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int state;
    public final Context context;
    public final PurchaseUpdateListener purchaseListener;
    public final ConnectionTracker connectionTracker = new ConnectionTracker();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public BillingServiceConnection serviceConnection;
    /** The store this client talks to once connected. */
    public StoreService service;
    public ExecutorService executor;
    public boolean subscriptionsSupported;

    public PlayBillingClientImpl(boolean enablePendingPurchases, Context context,
            PurchaseUpdateListener purchaseListener) {
        this.context = context;
        this.purchaseListener = purchaseListener;
    }

    @Override
    public boolean isReady() {
        return state == 2 && service != null;
    }

    @Override
    public void startConnection(BillingStateListener listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(BillingResults.OK);
            return;
        }
        state = 1;
        serviceConnection = new BillingServiceConnection(listener);
        service = new StoreService();
        executor = Executors.newFixedThreadPool(2);
        subscriptionsSupported = true;
        state = 2;
        mainHandler.post(() -> {
            synchronized (serviceConnection.lock) {
                if (!serviceConnection.disconnected && serviceConnection.owner != null) {
                    serviceConnection.owner.onBillingSetupFinished(BillingResults.OK);
                }
            }
        });
    }

    @Override
    public BillingResponse launchBillingFlow(Activity activity, PurchaseFlowParams params) {
        BillingResponse result = isReady() ? BillingResults.BILLING_UNAVAILABLE : BillingResults.SERVICE_DISCONNECTED;
        mainHandler.post(() -> purchaseListener.onPurchasesUpdated(result, null));
        return result;
    }

    /** Runs the task on the executor; onTimeout runs when it has not finished in time. */
    public <T> Future<T> executeAsync(Callable<T> task, long timeoutMillis, Runnable onTimeout) {
        if (executor == null) {
            return null;
        }
        Future<T> future = executor.submit(task);
        mainHandler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }

    /** What the store knows of this user: no purchases. */
    public static final class StoreService {
        public BillingPurchase.PurchasesResult getPurchases(String skuType) {
            return new BillingPurchase.PurchasesResult(BillingResults.OK, new java.util.ArrayList<>());
        }
    }

    public static final class ConnectionTracker {
        public boolean tracking = true;

        public void stop() {
            tracking = false;
        }
    }

    public static final class BillingServiceConnection implements ServiceConnection {
        public final Object lock = new Object();
        public BillingStateListener owner;
        public boolean disconnected;

        BillingServiceConnection(BillingStateListener owner) {
            this.owner = owner;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                if (owner != null) {
                    owner.onBillingServiceDisconnected();
                }
            }
        }
    }
}
