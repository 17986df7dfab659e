// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Receives the store's purchase updates and hands them to the app's listener. */
public final class q_2 extends BroadcastReceiver {

    /** Whether the receiver is registered. */
    public boolean c;
    /** The manager holding this receiver. */
    public final l_2 d;
    private final PurchasesUpdatedListener listener;

    q_2(l_2 manager, PurchasesUpdatedListener listener) {
        this.d = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        int code = extras == null ? 6 : extras.getInt("RESPONSE_CODE", 6);
        String message = extras == null ? "" : String.valueOf(extras.getString("DEBUG_MESSAGE", ""));
        List<Purchase> purchases = null;
        if (extras != null) {
            ArrayList<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (data != null && signatures != null && data.size() == signatures.size()) {
                purchases = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    try {
                        purchases.add(new Purchase(data.get(i), signatures.get(i)));
                    } catch (org.json.JSONException e) {
                        purchases = null;
                        break;
                    }
                }
            }
        }
        listener.onPurchasesUpdated(new BillingResult(code, message), purchases);
    }
}
