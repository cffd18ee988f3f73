/*
 * Wraps a bound billing service for in-app products, passing the same 3 and package name to every
 * call. setService must run before buy, because buy uses the service, and binding also replays
 * owned purchases. Owned purchases and paid results both go through grant, which stores the no-ads
 * flag or consumes a gold product and adds its gold on the game thread; a failed buy or unpaid
 * result posts a message instead.
 */
package com.dalvatix.candy_match.logic.services;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import app.core.GameUtils;
import com.badlogic.gdx.Gdx;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.view.widgets.dialogs.DelayedEvent;
import game.effects.EffectManager;
import lib.store.billing.service.BillingService;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Purchases through the Play billing service. Products: "noads", and "gold_N" (N gold, consumed
 * once granted). A purchase that is not paid grants nothing and tells the player.
 */
public class BillingHelper {
    private final Activity activity;
    private BillingService service;

    public BillingHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes the bound service and grants what was paid earlier (no-ads, gold not yet consumed).
     */
    public void setService(BillingService service) {
        this.service = service;
        try {
            Bundle owned = service.getPurchases(3, activity.getPackageName(), "inapp", null);
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            for (int i = 0; data != null && i < data.size(); ++i)
                grant(new JSONObject(data.get(i)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store's purchase screen; its answer comes back to handleResult (request 1735).
     */
    public void buy(String sku) {
        try {
            Bundle buy = service.getBuyIntent(3, activity.getPackageName(), sku, "inapp", "");
            // A non-zero code becomes an exception so the catch below reports it through notPaid;
            // before setService the null service also ends there.
            if (buy.getInt("RESPONSE_CODE") != 0)
                throw new IllegalStateException("billing response " + buy.getInt("RESPONSE_CODE"));
            PendingIntent intent = buy.getParcelable("BUY_INTENT");
            activity.startIntentSenderForResult(intent.getIntentSender(), 1735, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            notPaid();
        }
    }

    public void handleResult(Intent data) throws Exception {
        // A missing code defaults to 1, so only an explicit 0 counts as paid.
        if (data != null && data.getIntExtra("RESPONSE_CODE", 1) == 0)
            grant(new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA")));
        else
            notPaid();
    }

    private void grant(final JSONObject purchase) throws Exception {
        final String sku = purchase.getString("productId");
        if (sku.equals("noads")) {
            GameUtils.getPrefs().putBoolean("noads", true).flush();
            // No-ads is never consumed, so it stays owned and each setService sets the flag again.
            return;
        }
        // Gold is added only after a successful consume; otherwise the purchase stays owned and
        // the next setService retries it.
        if (service.consumePurchase(3, activity.getPackageName(), purchase.getString("purchaseToken")) != 0)
            return;
        // For "gold_100", '_' is at index 4 and the substring is "100", so 100 gold is added.
        final int gold = Integer.parseInt(sku.substring(sku.indexOf('_') + 1));
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                EffectManager.getInstance().add(new DelayedEvent(gold));
                PlayerData.getInstance().addGold(gold);
            }
        });
    }

    private void notPaid() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                PlayerData.getInstance().showMessage(LocalizedStrings.purchaseFailedMessage[LocalizedStrings.language]);
            }
        });
    }
}
