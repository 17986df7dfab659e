// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the store reports it: its JSON text, signature and the parsed JSON. */
public class Purchase {

    /** The purchase's JSON text (getOriginalJson). */
    public final String a;
    /** The store's signature of that text (getSignature). */
    public final String b;
    /** The parsed JSON, read for the purchase token. */
    public final JSONObject c;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.a = jsonPurchaseInfo;
        this.b = signature;
        this.c = new JSONObject(jsonPurchaseInfo);
    }
}
