/*
 * Marshals in-app billing calls across a Binder. Each method fills a parcel from obtainData with a
 * leading int, then strings, a list or bundles in a fixed order, sends it through call under a
 * transaction code and reads an int or Bundle from the reply. It then recycles the reply. The
 * write order must match what the remote side reads, so reordering or dropping a write breaks the
 * call.
 */
package com.android.launcher3;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

/** Binder proxy for the in-app billing service. */
public final class BillingServiceProxy extends BinderProxyBase implements InAppBillingService {
    /**
     * The binder and the billing interface descriptor go to BinderProxyBase, which supplies
     * obtainData and call.
     */
    public BillingServiceProxy(IBinder iBinder) {
        super(iBinder, "com.android.vending.billing.IInAppBillingService");
    }

    /**
     * Writes the fixed int 10 rather than i, then two strings and two bundles; the reply holds one
     * Bundle.
     */
    @Override
    public final Bundle getBuyIntentWithExtras(int i, String str, String str2, Bundle bundle, Bundle bundle2) {
        Parcel data = obtainData();
        data.writeInt(10);
        data.writeString(str);
        data.writeString(str2);
        ParcelHelper.writeParcelable(data, bundle);
        ParcelHelper.writeParcelable(data, bundle2);
        Parcel reply = call(901, data);
        // Read before recycle, because a recycled parcel returns to the pool and its contents can
        // no longer be relied on.
        Bundle bundle3 = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle3;
    }

    /**
     * Like getBuyIntentWithToken, this forwards i itself; the reply carries a plain int instead of
     * a Bundle.
     */
    @Override
    public final int isBillingSupported(int i, String str, String str2) {
        Parcel data = obtainData();
        data.writeInt(i);
        data.writeString(str);
        data.writeString(str2);
        Parcel reply = call(1, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    /**
     * Sends the fixed int 3 instead of i, followed by the three strings in order.
     */
    @Override
    public final Bundle getOwnedPurchases(int i, String str, String str2, String str3) {
        Parcel data = obtainData();
        data.writeInt(3);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        Parcel reply = call(4, data);
        Bundle bundle = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    /**
     * str4 is never sent: a null string takes its place after the fixed int 3 and three strings.
     */
    @Override
    public final Bundle getPurchasesWithToken(int i, String str, String str2, String str3, String str4) {
        Parcel data = obtainData();
        data.writeInt(3);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        data.writeString(null);
        Parcel reply = call(3, data);
        Bundle bundle = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    /**
     * Sends the fixed int 9, three strings and the bundle.
     */
    @Override
    public final Bundle getPurchaseHistoryExtras(int i, String str, String str2, String str3, Bundle bundle) {
        Parcel data = obtainData();
        data.writeInt(9);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        ParcelHelper.writeParcelable(data, bundle);
        Parcel reply = call(11, data);
        Bundle bundle2 = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle2;
    }

    /**
     * Sends the fixed int 3, two strings and the bundle.
     */
    @Override
    public final Bundle getSkuDetails(int i, String str, String str2, Bundle bundle) {
        Parcel data = obtainData();
        data.writeInt(3);
        data.writeString(str);
        data.writeString(str2);
        ParcelHelper.writeParcelable(data, bundle);
        Parcel reply = call(2, data);
        Bundle bundle2 = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle2;
    }

    /**
     * Sends the fixed int 5; the list goes between the first and second strings, and str4 is
     * replaced by null.
     */
    @Override
    public final Bundle getSkuDetailsList(int i, String str, List<String> list, String str2, String str3, String str4) {
        Parcel data = obtainData();
        data.writeInt(5);
        data.writeString(str);
        data.writeStringList(list);
        data.writeString(str2);
        data.writeString(str3);
        data.writeString(null);
        Parcel reply = call(7, data);
        Bundle bundle = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    /**
     * Forwards i, all four strings and the bundle unchanged.
     */
    @Override
    public final Bundle getBuyIntentWithToken(int i, String str, String str2, String str3, String str4, Bundle bundle) {
        Parcel data = obtainData();
        data.writeInt(i);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        data.writeString(str4);
        ParcelHelper.writeParcelable(data, bundle);
        Parcel reply = call(8, data);
        Bundle bundle2 = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle2;
    }
}
