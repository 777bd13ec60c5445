// Stand-in for Play Billing's Purchase (com.android.billingclient.api, 4.x names; not rebuilt): a
// purchase read from its JSON ("orderId", "productIds"). The stand-in never makes one; tests do.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One purchase.
 */
public class Purchase {

    private final String originalJson;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    /** The purchased products' ids. */
    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        // Only the productIds array is read; the real Purchase also falls back to a single
        // productId field, which here gives an empty list.
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        }
        return skus;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
