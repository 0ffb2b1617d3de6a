/*
 * Stand-in for the in-app billing library's transaction class: a purchase and the product it is for.
 */
package com.anjlab.android.iab.v3;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionDetails {
    public final PurchaseInfo purchaseInfo;
    public final String productId;

    public TransactionDetails(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
        String id;
        try {
            id = new JSONObject(purchaseInfo.responseData).optString("productId");
        } catch (JSONException e) {
            id = null;
        }
        this.productId = id;
    }
}
