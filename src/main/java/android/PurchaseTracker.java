/*
 * Counts purchases in the default preferences, one int per way and product, under keys such as
 * billing:gems.
 */
package android;

import android.content.SharedPreferences;

/** Keeps a count of the purchases made, by way and product. */
public class PurchaseTracker {
    public static void trackBillingPurchase(String productId) {
        track("billing:" + productId);
    }

    public static void trackPayPurchase(String productId) {
        track("pay:" + productId);
    }

    static void track(String key) {
        SharedPreferences preferences = JsonUtils.getPreferences(AppContainer.Holder.instance.context);
        // Reads the count and then writes it back plus one, so a first purchase stores 1 and a
        // second stores 2; apply saves in the background.
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
        DebugLog.log("purchase " + key);
    }
}
