package stubs;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import lib.store.billing.service.BillingService;

import java.util.ArrayList;

/**
 * Stand-in for the Play Store billing service (bound with "com.android.vending.billing.
 * InAppBillingService.BIND"). It answers unpaid: the purchase screen ends with RESPONSE_CODE 1 and
 * nothing is owned. Only test code may set {@link #paid}; then purchases succeed and are owned
 * until consumed.
 */
public class BillingServiceStub extends BillingService.BillingStub {
    /** Set only by tests. */
    public static boolean paid = false;
    private static final ArrayList<String> owned = new ArrayList<>();
    private static String lastSku;
    private final Context context;

    private BillingServiceStub(Context context) {
        this.context = context;
    }

    /** The binder the host hands to the game's billing connection. */
    public static IBinder binder(Context context) {
        return new BillingServiceStub(context);
    }

    /** The purchase screen's answer (request 1735) for the last buy intent. */
    public static Intent resultFor(Intent request) {
        if (!paid || lastSku == null)
            return new Intent().putExtra("RESPONSE_CODE", 1);
        String purchase = "{\"productId\":\"" + lastSku + "\",\"purchaseToken\":\"token-" + lastSku + "\"}";
        owned.add(purchase);
        lastSku = null;
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase)
                .putExtra("INAPP_DATA_SIGNATURE", "");
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        lastSku = sku;
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 1735,
                new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned));
        return result;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (int i = 0; i < owned.size(); ++i)
            if (owned.get(i).contains("\"" + purchaseToken + "\"")) {
                owned.remove(i);
                return 0;
            }
        return 8;
    }
}
