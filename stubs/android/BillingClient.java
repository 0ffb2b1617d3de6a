/*
 * Stand-in for the Play billing client, which can't be had here. It binds the Play billing service
 * and keeps the owned purchases in the app's preferences. Its billing service is a plain stand-in
 * too: it answers unpaid (RESPONSE_CODE 1, the user cancelled) unless a test's own call sets responseCode.
 */
package android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;

public class BillingClient {
    public interface Handler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /** The Play billing service. */
    public static class BillingService {
        public int responseCode = 1;

        public Bundle getBuyIntent(int apiVersion, String packageName, String productId, String type, String developerPayload) {
            Bundle bundle = new Bundle();
            // The Play billing service's getBuyIntent also puts a BUY_INTENT pending intent in the
            // bundle when the code is 0, but this one gives only RESPONSE_CODE, so even a code set
            // to 0 carries no intent to launch.
            bundle.putInt("RESPONSE_CODE", responseCode);
            return bundle;
        }
    }

    public final Context context;
    public final String packageName;
    public String publicKey;
    public final Handler handler;
    public final ProductCache productCache;
    public final ProductCache subscriptionCache;
    public BillingService billingService;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder passed in is ignored and a local BillingService takes its place, whereas
            // the Play billing service would be reached through that binder.
            billingService = new BillingService();
            handler.onBillingInitialized();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            billingService = null;
        }
    };

    public BillingClient(Context context, String publicKey, Handler handler) {
        this.context = context;
        this.packageName = context.getPackageName();
        this.publicKey = publicKey;
        this.handler = handler;
        this.productCache = new ProductCache(context, getPreferencesBaseKey() + ".products.cache.v2_6");
        this.subscriptionCache = new ProductCache(context, getPreferencesBaseKey() + ".subscriptions.cache.v2_6");
    }

    public void connect() {
        Intent intent = new Intent(IntentHelper.BILLING_SERVICE_ACTION).setPackage(IntentHelper.PLAY_STORE_PACKAGE);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public boolean isInitialized() {
        return billingService != null;
    }

    public boolean isPurchased(String productId) {
        return productCache.entries.containsKey(productId);
    }

    public void savePurchasePayload(String payload) {
        JsonUtils.getPreferences(context).edit().putString(getPreferencesBaseKey() + ".purchase.last.v2_6", payload).apply();
    }

    public String loadString(String key, String defaultValue) {
        return JsonUtils.getPreferences(context).getString(key, defaultValue);
    }

    public String getPreferencesBaseKey() {
        return packageName + "_preferences";
    }

    public void reportBillingError(int errorCode, Throwable error) {
        handler.onBillingError(errorCode, error);
    }

    /** The service owns no purchase beyond those cached here. */
    public void loadOwnedPurchases() {
        productCache.reload();
        subscriptionCache.reload();
    }

    public TransactionDetails getTransactionDetails(String productId, ProductCache cache) {
        PurchaseInfo info = cache.entries.get(productId);
        return info == null ? null : new TransactionDetails(info);
    }

    /** A transaction is valid when its data is signed under the public key. */
    public boolean isValidTransaction(TransactionDetails details) {
        try {
            return details != null && SignatureVerifier.verifyPurchase(details.productId, publicKey,
                    details.purchaseInfo.responseData, details.purchaseInfo.signature);
        } catch (Exception e) {
            return false;
        }
    }
}
