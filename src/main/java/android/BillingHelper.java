/*
 * Passes billing events on to a Listener. The constructor builds the BillingClient with the
 * container's app key and connects only when asked. Initialisation marks billing available and
 * tells the listener it is ready. A purchase reports 1 and any billing error reports 0 through
 * onPurchaseResult.
 */
package android;

import com.web.base.ui.WebActivity;

import com.anjlab.android.iab.v3.TransactionDetails;

/** The app's side of Play billing: creates the billing client and answers its events. */
public class BillingHelper implements BillingClient.Handler {
    public static final String TAG = "BillingHelper";

    public interface Listener {
        void onPurchaseResult(int result);

        void onBillingReady();
    }

    public final BillingClient billing;
    public final Listener listener;
    public boolean available;

    public BillingHelper(WebActivity activity, boolean connect, Listener listener) {
        this.listener = listener;
        // Reads AppContainer.Scope.app, so the application's container must exist before this
        // helper is built.
        this.billing = new BillingClient(activity, AppContainer.Scope.app.getKey(), this);
        if (connect) {
            billing.connect();
        }
    }

    @Override
    public void onBillingInitialized() {
        available = true;
        listener.onBillingReady();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        DebugLog.log(TAG + " purchased " + productId);
        listener.onPurchaseResult(1);
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        DebugLog.log(TAG + " billing error " + errorCode);
        listener.onPurchaseResult(0);
    }
}
