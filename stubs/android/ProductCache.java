/*
 * Stand-in for the Play billing client's cache of owned purchases, kept in the app's preferences.
 */
package android;

import android.content.Context;
import android.content.SharedPreferences;

import com.anjlab.android.iab.v3.PurchaseInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ProductCache {
    public final SharedPreferences preferences;
    public final HashMap<String, PurchaseInfo> entries = new HashMap<>();

    public ProductCache(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        reload();
    }

    public void reload() {
        entries.clear();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            try {
                JSONArray purchase = new JSONArray(String.valueOf(entry.getValue()));
                entries.put(entry.getKey(), new PurchaseInfo(purchase.getString(0), purchase.getString(1)));
            } catch (Exception e) {
                DebugLog.log("bad cached purchase " + entry.getKey());
            }
        }
    }

    public void put(String productId, String data, String signature) {
        preferences.edit().putString(productId, new JSONArray().put(data).put(signature).toString()).apply();
        entries.put(productId, new PurchaseInfo(data, signature));
    }
}
