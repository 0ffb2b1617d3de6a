/*
 * Hosts a JavaScript-bridged WebView page as the app's main screen and routes the page's purchase
 * requests to one of two payment paths, reporting each outcome back to the page. purchaseProduct
 * stores the product id, payload and bridge callback in fields. onActivityResult (for the custom
 * pay screen or the Play buy-intent flow) and onPurchaseResult (the BillingHelper listener) later
 * read those fields, call handler.sendResult and show a success or error dialog. Lifecycle methods
 * pass pause and resume to the interstitial ad controller and its listeners and pair Tapjoy start
 * and stop. onDestroy unbinds the billing service and the local receiver registered in onCreate.
 */
package com.web.base.ui;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.BillingHelper;
import android.PurchaseTracker;
import android.Logging;
import android.DebugLog;
import android.LifecycleListener;
import android.WebScripts;
import android.AppContainer;
import android.IntentHelper;
import android.StringDecryptor;
import android.PriorityComparator;
import android.MapUtils;
import android.LifecycleRegistry;
import android.RetryClickListener;
import android.LocalBroadcaster;
import android.AppWebViewClient;
import android.SignatureVerifier;
import android.ProductCache;
import android.BillingClient;
import android.PlacementListener;
import android.AdsManager;
import android.InterstitialAdController;
import android.WebBridgeHandler;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.R;
import com.airbnb.lottie.LottieAnimationView;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.tapjoy.Tapjoy;
import com.web.base.BaseActivity;
import com.web.bean.AppRemoteConfig;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import org.json.JSONObject;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class WebActivity extends BaseActivity implements BillingHelper.Listener {
    public WVJBWebView webView;
    public String url;
    /**
     * Opaque value handed in by the page with a purchase request and echoed back unchanged in
     * every sendResult call; it starts as an empty string from the constructor, so a result sent
     * before any purchase carries "".
     */
    public String payload;
    /**
     * Bridge callback of the latest purchaseProduct call; each new purchase overwrites it, so only
     * the most recent request gets the result.
     */
    public WVJBWebView.WVJBResponseCallback callback;
    public WebBridgeHandler handler;
    public BillingHelper billingHelper;
    public AppRemoteConfig remoteConfig;
    /**
     * Product id of the latest purchase, read after the payment returns to record a tracked
     * purchase; empty or null skips tracking.
     */
    public String productId;
    public AdsManager adsManager;

    /**
     * Time in milliseconds of the last back press that did not close the screen; 0 means none yet,
     * so the first press can never finish the activity.
     */
    public long lastBackPressTime;

    public static final String TAG = StringDecryptor.decrypt("");
    public View retryView;
    public View loadingView;
    public boolean flag = false;
    public LocalReceiver localReceiver;
    /**
     * Registered in onCreate for a single action and unregistered in onDestroy; every matching
     * local broadcast starts a new board ad placement on this activity.
     */
    public class LocalReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            DebugLog.mark();
            showBoardPlacement(WebActivity.this);
        }
    }
    public WebActivity() {
        this.payload = "";
    }

    /**
     * Does not load the given string; it only passes it to showMessage on the given activity.
     */
    public static void jumpTo(WebActivity activity, String url) {
        activity.showMessage(url);
    }

    /**
     * BillingHelper listener callback, which may arrive off the main thread, so all bridge and
     * dialog work is posted to the UI thread.
     */
    @Override
    public void onPurchaseResult(final int price) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.sendResult(price, payload, callback);
                // A positive value counts as success: for example 1 records the purchase and shows
                // the success dialog, while 0 or a negative value shows only the error dialog; the
                // page receives the raw value either way.
                if (price > 0) {
                    if(!TextUtils.isEmpty(productId)){
                        PurchaseTracker.trackBillingPurchase(productId);
                    }
                    showSuccessDialog();
                } else {
                    showErrorDialog();
                }
            }
        });

    }

    /**
     * Reads the remote config from the app scope and loads its URL into the WebView; it must run
     * after webView is assigned in onCreate.
     */
    public void loadConfig(){
        remoteConfig = AppContainer.Scope.app.config;
        url = StringDecryptor.decrypt("");
        // Without a config nothing is loaded and url keeps its default from the line above.
        if(remoteConfig != null){
            url = remoteConfig.url;
            // An empty URL loads nothing; the empty value is shown to the user through showMessage
            // instead.
            if(url.length() > 0){
                webView.loadUrl(url);
            }else{
                showMessage(StringDecryptor.decrypt("") + url);
            }
        }
        StringDecryptor.decrypt("");
        DebugLog.mark();
    }

    public final void showErrorDialog() {
        new AlertDialog.Builder(this).setTitle(StringDecryptor.decrypt("")).setMessage(StringDecryptor.decrypt("")).setPositiveButton(StringDecryptor.decrypt(""), null).show();
    }
    /**
     * Same dialog shape as showErrorDialog, but its button dismisses the dialog explicitly through
     * a listener.
     */
    public final void showSuccessDialog(){
        new AlertDialog.Builder(this).setTitle(StringDecryptor.decrypt("")).setMessage(StringDecryptor.decrypt("")).setPositiveButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean purchased = false;
        int json = 0;
        // Request code 4 is the one purchaseProduct uses to start PayActivity; result code 100 is
        // the only result from that screen handled here, and any other result code for request 4
        // falls through to the checks below.
        if(requestCode == 4 && resultCode == 100){
            //返回支付结果
            Serializable result = data.getSerializableExtra(StringDecryptor.decrypt(""));
            if(result == null){
                purchased = false;
            }else if(!(result instanceof Map)){
                purchased = false;
            }else{
                Map<String, List<String>> mapResult = (Map<String, List<String>>) result;
                List<String> payResult = mapResult.get(StringDecryptor.decrypt(""));
                if(payResult == null){
                    purchased = false;
                }else{
                    // Success means at least one entry in the pay-result list equals either of two
                    // accepted strings, ignoring case; the loop stops at the first match.
                    for (String v : payResult){
                        if(StringDecryptor.decrypt("").equalsIgnoreCase(v)
                                || StringDecryptor.decrypt("").equalsIgnoreCase(v)){
                            purchased = true;
                            break;
                        }
                    }
                }
                List<String> jsonResult = mapResult.get(StringDecryptor.decrypt(""));
                if(jsonResult != null){
                    // Only the first list element is used: a list ["3", "9"] gives json 3, and the
                    // loop breaks before reading "9"; a missing list keeps json at 0.
                    for (String v : jsonResult){
                        json = Integer.valueOf(v);
                        break;
                    }
                }
            }
            // The page always gets the numeric result, before and regardless of the dialog chosen
            // below.
            handler.sendResult(json, payload, callback);



            if(purchased) {
                //分析购买
                if(!TextUtils.isEmpty(productId)){
                    PurchaseTracker.trackPayPurchase(productId);
                }
                showSuccessDialog();
            }else{
                showErrorDialog();
            }
            return;
        }else if (resultCode == RESULT_OK) {
            BillingHelper helper = this.billingHelper;
            if (helper != null) {
                BillingClient billing = helper.billing;
                if (billing != null) {
                    // result of the Google Play purchase flow
                    if (requestCode == 32459) {
                        if (data == null) {
                            Log.e("", "handleActivityResult: data is null!");
                        } else {
                            // A missing RESPONSE_CODE extra reads as 0, which is treated as
                            // success below.
                            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                            Log.d("", String.format("resultCode = %d, responseCode = %d", resultCode,
                                    responseCode));
                            if (resultCode == RESULT_OK && responseCode == 0) {
                                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                                try {
                                    JSONObject purchase = new JSONObject(purchaseData);
                                    String purchasedId = purchase.getString("productId");
                                    // The signature is checked only when the client holds a
                                    // non-empty public key; with no key every purchase counts as
                                    // verified, and any exception during the check counts as a
                                    // failure.
                                    boolean verified = true;
                                    try {
                                        if (!TextUtils.isEmpty(billing.publicKey)
                                                && !SignatureVerifier.verifyPurchase(purchasedId, billing.publicKey, purchaseData, dataSignature)) {
                                            verified = false;
                                        }
                                    } catch (Exception e) {
                                        verified = false;
                                    }
                                    if (!verified) {
                                        Log.e("", "Public key signature doesn't match!");
                                        billing.reportBillingError(102, null);
                                    } else {
                                        String lastPurchase = billing.loadString(billing.getPreferencesBaseKey() + ".purchase.last.v2_6", null);
                                        // Reads as (last purchase key starts with "subs") OR
                                        // (purchase JSON has autoRenewing): for example "subs:..."
                                        // or a JSON with autoRenewing gives "subs", anything else
                                        // gives "inapp", which picks the cache the purchase is
                                        // stored in.
                                        String purchaseType = !TextUtils.isEmpty(lastPurchase) && lastPurchase.startsWith("subs")
                                                || purchase.has("autoRenewing") ? "subs" : "inapp";
                                        (purchaseType.equals("subs") ? billing.subscriptionCache : billing.productCache)
                                                .put(purchasedId, purchaseData, dataSignature);
                                        // The purchase is cached before the handler is told, so
                                        // the handler can already find it in the cache.
                                        if (billing.handler != null) {
                                            billing.handler.onProductPurchased(purchasedId,
                                                    new TransactionDetails(new PurchaseInfo(purchaseData, dataSignature)));
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.e("", "Error in handleActivityResult", e);
                                    billing.reportBillingError(110, e);
                                }
                                // The saved developer payload is cleared once the result has been
                                // processed, whether it succeeded, failed verification or threw.
                                billing.savePurchasePayload(null);
                            } else {
                                billing.reportBillingError(responseCode, null);
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The page is told about every back press, including the one that closes the screen.
        WebScripts.call(webView, WebScripts.BACK_PRESSED, "");
        long time = System.currentTimeMillis();
        // Two presses under 3000 ms apart close the screen: last press at 10000 and a new one at
        // 12500 gives 2500 and finishes; a new press at 13500 gives 3500, so it only restarts the
        // timer and shows the hint again.
        if(lastBackPressTime > 0 && time - lastBackPressTime < 3000){
            finish();
        }else{
            this.lastBackPressTime = time;
            showMessage(StringDecryptor.decrypt(""));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.web_activity_main);
        localReceiver = new LocalReceiver();
        LocalBroadcaster.getInstance(this)
                        .registerReceiver(localReceiver, new IntentFilter(StringDecryptor.decrypt("")));
        // This activity is both the context and the listener, so billing results arrive through
        // onPurchaseResult and onBillingReady.
        billingHelper = new BillingHelper(this, true, this);
        this.webView = findViewById(R.id.webView);
        retryView = findViewById(R.id.retry);
        loadingView = findViewById(R.id.loadingView);


        // The retry view starts hidden; its click listener gets this activity.
        retryView.setVisibility(View.GONE);
        retryView.setOnClickListener(new RetryClickListener(this));


        WebView.setWebContentsDebuggingEnabled(false);

        DebugLog.log(StringDecryptor.decrypt("") + url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setTextZoom(100);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Pages come from the cache when a cached copy exists, even if expired, and from the
        // network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setDomStorageEnabled(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setDefaultTextEncodingName(StringDecryptor.decrypt(""));
        webSettings.setDefaultFontSize(16);
        webSettings.setMinimumFontSize(12);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + webSettings.getUserAgentString());

        // The WebView client gets this activity; the chrome client is the platform default with no
        // overrides.
        webView.setWebViewClient(new AppWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());

        // Loading starts here, before the bridge handler is registered and the startup script is
        // called below.
        loadConfig();
        //回调
        this.handler = new WebBridgeHandler(this);
        //注册回调
        webView.registerHandler(StringDecryptor.decrypt(""), this.handler);
        //通知网页启动js
        WebScripts.call(webView, StringDecryptor.decrypt(""), "");


        LottieAnimationView loading = findViewById(R.id.lottie_loading);

        loading.setAnimation(R.raw.ae_like);
        // Integer.MAX_VALUE repeats keep the loading animation running for as long as the view is
        // shown.
        loading.setRepeatCount(Integer.MAX_VALUE);
        loading.playAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page is notified first; then the billing service connection is released.
        WebScripts.call(webView, StringDecryptor.decrypt(""), "");
        BillingHelper helper = this.billingHelper;
        if(helper != null){
            BillingClient billing = helper.billing;
            // The unbind runs only for an initialized client with a live connection; a failing
            // unbind is logged and the service reference is still cleared.
            if (billing != null && billing.isInitialized()) {
                ServiceConnection connection = billing.serviceConnection;
                if (connection != null) {
                    try {
                        billing.context.unbindService(connection);
                    } catch (Exception e) {
                        Log.e("", "Error in release", e);
                    }
                    billing.billingService = null;
                }
            }
        }
        // Matches the registration in onCreate, using the same broadcaster instance.
        if(this.localReceiver != null){
            LocalBroadcaster.getInstance(this)
                            .unregisterReceiver(localReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The controller is a shared singleton; errors from it or from any listener are caught as
        // Throwable so they cannot crash the lifecycle call.
        InterstitialAdController controller = InterstitialAdController.getInstance();
        try {
            controller.logger.log(Logging.Category.API, "onPause()", 1);
            LifecycleRegistry registry = LifecycleRegistry.instance;
            // Listeners are copied into a TreeSet so they run in the order given by
            // PriorityComparator; a TreeSet keeps only one of any listeners the comparator ranks
            // as equal.
            TreeSet<LifecycleListener> listeners = new TreeSet<>(new PriorityComparator(registry));
            listeners.addAll(registry.listeners.values());
            for (LifecycleListener listener : listeners) {
                listener.onPause(this);
            }
            if (controller.lifecycleState != null) {
                controller.lifecycleState.resumed = false;
            }
        } catch (Throwable e) {
            controller.logger.logError(Logging.Category.API, "onPause()", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        InterstitialAdController controller = InterstitialAdController.getInstance();
        try {
            // The controller and both sub-controllers are pointed at this activity on every
            // resume, so later ad work uses the current instance.
            controller.currentActivity = this;
            controller.logger.log(Logging.Category.API, "onResume()", 1);
            LifecycleRegistry registry = LifecycleRegistry.instance;
            TreeSet<LifecycleListener> listeners = new TreeSet<>(new PriorityComparator(registry));
            listeners.addAll(registry.listeners.values());
            for (LifecycleListener listener : listeners) {
                listener.onResume(this);
            }
            if (controller.primaryController != null) {
                controller.primaryController.activity = this;
            }
            if (controller.secondaryController != null) {
                controller.secondaryController.activity = this;
            }
            if (controller.lifecycleState != null) {
                controller.lifecycleState.resumed = true;
            }
        } catch (Throwable e) {
            controller.logger.logError(Logging.Category.API, "onResume()", e);
        }
        if(webView != null){
            // After 3000 ms the page is notified, unless the activity is already finishing by
            // then; a null webView skips the call entirely.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isFinishing()){
                        WebScripts.call(webView, StringDecryptor.decrypt(""), "");
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Tapjoy.onActivityStart(this);
    }

    @Override
    public void onStop() {
        // Tapjoy stop runs before the platform onStop, mirroring the start call made after
        // super.onStart.
        Tapjoy.onActivityStop(this);
        super.onStop();
    }

    /**
     * Stores payload, callback and productId first, because the result handlers read these fields
     * when the payment returns.
     */
    public void purchaseProduct(String productId, String payload, WVJBWebView.WVJBResponseCallback responseCallback) {
        this.payload = payload;
        this.callback = responseCallback;
        this.productId = productId;
        StringDecryptor.decrypt("");
        DebugLog.mark();
        // When the remote config enables it, the custom PayActivity path is used with request code
        // 4; otherwise the Play billing path below runs.
        if(AppContainer.Scope.app.config.payEnabled){
            Intent intent = new Intent(this, PayActivity.class);
            String token = AppContainer.Scope.app.getKey();
            token = MapUtils.convert(token, StringDecryptor.decrypt(""));
            String appId = getPackageName();
            // The token extra is one string: the converted app key, then separators, package name,
            // developer id, product id and device id, in that order.
            StringBuilder plainTokenBuilder = new StringBuilder(token).append(StringDecryptor.decrypt(""))
                                                                      .append(StringDecryptor.decrypt(""))
                                                                      .append(appId)
                                                                      .append(StringDecryptor.decrypt(""))
                                                                      .append(AppContainer.Scope.app.getDeveloperId())
                                                                      .append(StringDecryptor.decrypt(""))
                                                                      .append(productId)
                                                                      .append(StringDecryptor.decrypt(""))
                                                                      .append(IntentHelper.getDeviceId(this));
            intent.putExtra(StringDecryptor.decrypt(""), String.valueOf(plainTokenBuilder));
            intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            startActivityForResult(intent, 4);
        }else{
            // With no helper, or one not marked available, the request is dropped without any
            // result sent to the page.
            if(billingHelper == null || !billingHelper.available){
                return;
            }
            int hasPermission = 0;
            final String permission = StringDecryptor.decrypt("");
            try {
                PackageManager packageManager = getPackageManager();
                String pkgName = getPackageName();
                PackageInfo packageInfo = packageManager.getPackageInfo(pkgName,PackageManager.GET_PERMISSIONS);
                // 获取app所有权限信息，判断动态权限是否已经获取
                String[] permissions = packageInfo.requestedPermissions;
                if (permissions != null) {
                    for (String pkgPermission : permissions) {
                        if (pkgPermission.equals(permission)) {
                            hasPermission = 1;// 获取权限成功
                            break;
                        }
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            if(hasPermission > 0){//有购买请求权限的
                if(this.billingHelper.billing.isInitialized()) {
                    BillingHelper helper = this.billingHelper;
                    if (helper.billing != null) {
                        if (IntentHelper.isServiceAvailable(this)) {
                            boolean purchased = helper.billing.isPurchased(productId);
                            Log.d(BillingHelper.TAG, StringDecryptor.decrypt("") + purchased);
                            BillingClient billing = helper.billing;
                            if (billing.isInitialized() && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty("inapp")) {
                                // Google Play purchase flow
                                try {
                                    String purchaseKey = "inapp:" + productId;
                                    // The payload is "inapp:" + productId + ":" + a random UUID,
                                    // so a product "coins_100" gives "inapp:coins_100:<uuid>"; it
                                    // is saved before the buy intent is requested.
                                    String developerPayload = purchaseKey + ":" + UUID.randomUUID().toString();
                                    billing.savePurchasePayload(developerPayload);
                                    Bundle bundle = billing.billingService.getBuyIntent(3, billing.packageName, productId, "inapp", developerPayload);
                                    if (bundle == null) {
                                        return;
                                    }
                                    int responseCode = bundle.getInt("RESPONSE_CODE");
                                    // Response 0 launches the buy intent, whose result comes back
                                    // to onActivityResult with request code 32459; a null intent
                                    // reports error 103.
                                    if (responseCode == 0) {
                                        PendingIntent buyIntent = bundle.getParcelable("BUY_INTENT");
                                        if (buyIntent != null) {
                                            startIntentSenderForResult(buyIntent.getIntentSender(), 32459,
                                                    new Intent(), 0, 0, 0);
                                            return;
                                        }
                                        billing.reportBillingError(103, null);
                                        return;
                                    }
                                    // Any response other than 0 or 7 reports error 101; 7
                                    // continues to the already-owned handling below.
                                    if (responseCode != 7) {
                                        billing.reportBillingError(101, null);
                                        return;
                                    }
                                    // already owned: make sure the owned purchases are known
                                    ProductCache products = billing.productCache;
                                    // The in-app cache is reloaded first, then the subscription
                                    // cache, and owned purchases are fetched only if neither holds
                                    // the product.
                                    products.reload();
                                    if (!products.entries.containsKey(productId)) {
                                        ProductCache subscriptions = billing.subscriptionCache;
                                        subscriptions.reload();
                                        if (!subscriptions.entries.containsKey(productId)) {
                                            billing.loadOwnedPurchases();
                                        }
                                    }
                                    TransactionDetails details = billing.getTransactionDetails(productId, billing.productCache);
                                    if (!billing.isValidTransaction(details)) {
                                        Log.i("", "Invalid or tampered merchant id!");
                                        billing.reportBillingError(104, null);
                                        return;
                                    }
                                    if (billing.handler == null) {
                                        return;
                                    }
                                    // The in-app cache's details are checked first; only when they
                                    // are null is the subscription cache used for the handler.
                                    if (details == null) {
                                        details = billing.getTransactionDetails(productId, billing.subscriptionCache);
                                    }
                                    billing.handler.onProductPurchased(productId, details);
                                    return;
                                } catch (Exception e) {
                                    Log.e("", "Error in purchase", e);
                                    billing.reportBillingError(110, e);
                                }
                            }
                        } else {
                            Toast.makeText(this, StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    showMessage(StringDecryptor.decrypt(""));
                }
            }
        }

    }

    @Override
    public void onBillingReady() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                jumpTo(WebActivity.this, StringDecryptor.decrypt(""));
            }
        });
    }

    /**
     * Does nothing once the activity is finishing; every other call creates a new AdsManager and
     * replaces the activity's field.
     */
    public static void showBoardPlacement(WebActivity activity){
        if(!activity.isFinishing()){
            Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            String appId = null;
            // The placement id comes from the remote config; a missing config or an empty id falls
            // back to the fairbid_app_id string resource.
            if(activity.remoteConfig == null){
                appId = "";
            }else{
                appId = activity.remoteConfig.placementId;
            }
            if(!TextUtils.isEmpty(appId)){
                DebugLog.log(StringDecryptor.decrypt("") + appId);
            }else{
                appId = activity.getString(R.string.fairbid_app_id);
                DebugLog.log(StringDecryptor.decrypt("") + appId);
            }
            AdsManager adsManager = new AdsManager(activity, activity, appId, "", "");
            activity.adsManager = adsManager;
            adsManager.start();
            // The board placement's listener wraps the same AdsManager that was just started.
            Tapjoy.getPlacement("board", new PlacementListener(adsManager)).requestContent();
        }
    }
}
