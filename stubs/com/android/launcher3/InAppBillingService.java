/* Stand-in for Play Billing's IInAppBillingService (obfuscated in the billing library). */
package com.android.launcher3;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/** The Play Store's in-app billing service, as {@link BillingServiceProxy} calls it. */
public interface InAppBillingService extends IInterface {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

    Bundle getOwnedPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    Bundle getPurchasesWithToken(int apiVersion, String packageName, String type, String continuationToken,
            String extra) throws RemoteException;

    Bundle getSkuDetailsList(int apiVersion, String packageName, List<String> skus, String type,
            String continuationToken, String extra) throws RemoteException;

    Bundle getBuyIntentWithToken(int apiVersion, String packageName, String sku, String type,
            String developerPayload, Bundle extras) throws RemoteException;

    Bundle getBuyIntentWithExtras(int apiVersion, String packageName, String sku, Bundle params, Bundle extras)
            throws RemoteException;

    Bundle getPurchaseHistoryExtras(int apiVersion, String packageName, String type, String continuationToken,
            Bundle extras) throws RemoteException;
}
