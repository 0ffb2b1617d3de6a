/*
 * Exposes native app features to JavaScript running in a WVJBWebView, one public method per bridge
 * name given in its @BridgeMethod annotation. Each handler gets a BridgeRequest carrying a
 * callbackId and JSON params, reads its inputs through JsonUtils, and replies by passing a JSON
 * string built by ResponseBuilder to response.onResult. Handlers draw on the hosting WebActivity
 * (fragment host, ads manager, purchase flow, string resources) and on shared singletons:
 * SessionManager for cookies and the stored value, AppContainer.Holder.instance for device data
 * and the user id, and AdMediationSdk for showing ads. Most handlers catch exceptions and report
 * them with the inherited failureCode, but several send nothing when params is null or when they
 * only launch an intent, so the page callback never fires in those cases.
 */
package android;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.tapjoy.TJPlacement;
import com.web.base.ui.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * Bridge handler bound to one WebActivity; the inherited activity field set by the constructor is
 * shared by every handler below.
 */
public class WebBridgeHandler extends BaseBridgeHandler {
    static {
        // Calls the string decoder once when the class is initialized and discards the returned
        // value.
        StringDecryptor.decrypt("");
    }

    /**
     * Public constants decoded once during class initialization, after the static block above, in
     * declaration order.
     */
    public static final String KEY_1 = StringDecryptor.decrypt("");
    public static final String KEY_2 = StringDecryptor.decrypt("");
    public static final String KEY_3 = StringDecryptor.decrypt("");
    public static final String KEY_4 = StringDecryptor.decrypt("");
    public static final String KEY_5 = StringDecryptor.decrypt("");
    public static final String KEY_6 = StringDecryptor.decrypt("");
    public static final String KEY_7 = StringDecryptor.decrypt("");
    public static final String KEY_8 = StringDecryptor.decrypt("");
    public static final String KEY_9 = StringDecryptor.decrypt("");
    public static final String KEY_10 = StringDecryptor.decrypt("");
    public static final String KEY_11 = StringDecryptor.decrypt("");
    public static final String KEY_12 = StringDecryptor.decrypt("");
    public static final String KEY_13 = StringDecryptor.decrypt("");
    public static final String KEY_14 = StringDecryptor.decrypt("");
    public static final String KEY_15 = StringDecryptor.decrypt("");
    public static final String KEY_16 = StringDecryptor.decrypt("");
    public static final String KEY_17 = StringDecryptor.decrypt("");
    public static final String KEY_18 = StringDecryptor.decrypt("");
    public static final String KEY_19 = StringDecryptor.decrypt("");

    /**
     * Stores the hosting activity; most handlers dereference it without a null check, so it must
     * be non-null when they run.
     */
    public WebBridgeHandler(WebActivity activity){
        this.activity = activity;
    }

    /**
     * ShowCommonWebView
     */
    @BridgeMethod(
            name = "ShowCommonWebView"
    )
    public void ShowCommonWebView(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        // When params is null the method returns without calling response, so the page receives no
        // reply.
        JSONObject params = req.params;
        String callBackId = req.callbackId;
        if(params != null) {
                try{
                    // Empty entries are dropped from each list on its own, so positions can drift
                    // apart: titles ["A","","B"] with urls ["u1","u2","u3"] become ["A","B"] and
                    // ["u1","u2","u3"].
                    ArrayList<String> buttonTitles = new ArrayList<>();
                    ArrayList<String> buttonUrls = new ArrayList<>();
                    String title = JsonUtils.getString(params, StringDecryptor.decrypt(""));
                    JSONArray buttonTitlesArr = JsonUtils.getJsonArray(params, StringDecryptor.decrypt(""));
                    JSONArray buttonUrlsArr = JsonUtils.getJsonArray(params, StringDecryptor.decrypt(""));
                    // A missing array leaves its count at zero, so the matching loop below does
                    // not run and its list stays empty.
                    int buttonTitlesCount = 0;
                    int buttonUrlsCount = 0;
                    if(buttonTitlesArr != null) {
                        buttonTitlesCount = buttonTitlesArr.length();
                    }
                    if(buttonUrlsArr != null){
                        buttonUrlsCount = buttonUrlsArr.length();
                    }

                    for (int idx = 0 ; idx < buttonTitlesCount ; idx ++){
                        // A failing JSONArray read throws, and the catch below turns that into an
                        // error reply carrying the exception message.
                        String btnTitle = buttonTitlesArr.getString(idx);
                        if(!TextUtils.isEmpty(btnTitle)) {
                            buttonTitles.add(btnTitle);
                        }
                    }
                    for (int idx = 0 ; idx < buttonUrlsCount ; idx ++){
                        String btnUrl = buttonUrlsArr.getString(idx);
                        if(!TextUtils.isEmpty(btnUrl)) {
                            buttonUrls.add(btnUrl);
                        }
                    }


                    // Title is the only required field; an empty or missing title gets
                    // invalidParamsCode rather than failureCode.
                    if (TextUtils.isEmpty(title)) {
                        response.onResult(ResponseBuilder.buildError(callBackId, invalidParamsCode, StringDecryptor.decrypt("")));
                    }else {
                        // The dialog is built from the filtered lists and shown on the activity's
                        // fragment host.
                        if(activity != null) {
                            FragmentHost fm = activity.getFragmentHost();
                            DialogScreen frag = WebDialogFactory.create(title, buttonTitles, buttonUrls);
                            if (frag != null) {
                                frag.show(fm, StringDecryptor.decrypt(""));
                                // On success the method returns without calling response, so a
                                // shown dialog produces no callback to the page.
                                return;
                            }
                        }
                        // Reached when the activity is null or the factory returns no dialog; the
                        // error message is empty.
                        response.onResult(ResponseBuilder.buildError(callBackId, failureCode, ""));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    response.onResult(ResponseBuilder.buildError(callBackId, failureCode, e.getMessage()));
                }
        }
    }

    /**
     * CheckAdsStatus
     */
    @BridgeMethod(
            name = "CheckAdsStatus"
    )
    public void checkAdAvailable(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        String callBackId = req.callbackId;
        JSONObject params = req.params;
        if (params != null) {
            // The ad type is matched case-insensitively against two decoded names; any other
            // value, including a missing one, gets no reply at all.
            String adType = JsonUtils.getString(params, StringDecryptor.decrypt(""));
            // The activity itself is dereferenced here, before any null check.
            AdsManager adsManager = activity.adsManager;
            if (StringDecryptor.decrypt("").equalsIgnoreCase(adType)) {
                boolean isOk = false;
                if(adsManager != null){
                    MediationHelper mediation = adsManager.mediation;
                    // Interstitial readiness needs both a mediation helper and
                    // isInterstitialReady(); a missing manager or helper reports false.
                    isOk = mediation != null && mediation.isInterstitialReady();
                }
                response.onResult(ResponseBuilder.buildStatus(isOk, callBackId).toString());
            }else if (StringDecryptor.decrypt("").equalsIgnoreCase(adType)) {
                // Rewarded readiness starts true and is cleared if there is no ads manager or
                // isRewardedVideoReady() returns false.
                boolean isOk = true;
                if(adsManager == null || !adsManager.isRewardedVideoReady()){
                    isOk = false;
                }
                response.onResult(ResponseBuilder.buildStatus(isOk, callBackId).toString());
            }

        }
    }
    /**
     * ClearCookiesForUrl
     */
    @BridgeMethod(
            name = "ClearCookiesForUrl"
    )
    public void clearCookiesForUrl(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        // Ignores params; it clears all cookies rather than those of one URL.
        String callBackId = req.callbackId;
        try{
            SessionManager session = SessionManager.getInstance();
            // The app-side cookie jar is cleared first, then the WebView's cookie store, so both
            // hold no cookies afterwards.
            session.cookieJar.clear();
            // CookieSyncManager must be created before CookieManager is used on older platform
            // levels; the call creates the singleton if needed.
            CookieSyncManager.createInstance(session.context);
            CookieManager.getInstance().removeAllCookie();
            // Success is reported right away, before the WebView cookie removal is known to have
            // finished.
            response.onResult(ResponseBuilder.buildStatus(true, callBackId).toString());
        }catch(Exception e){
            e.printStackTrace();
            response.onResult(ResponseBuilder.buildError(callBackId, failureCode, e.getMessage()));
        }
    }
    /**
     * GetConfigInfo
     */
    @BridgeMethod(
            name = "GetConfigInfo"
    )
    public void getConfigInfo(BridgeRequest req, WVJBWebView.WVJBResponseCallback response){
        String callBackId = req.callbackId;
        try {
            // The reply is built entirely from constants and two string resources; nothing in the
            // request affects it.
            JSONObject result = new JSONObject();
            result.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            result.put(StringDecryptor.decrypt(""), false);
            result.put(StringDecryptor.decrypt(""), 5);
            result.put(StringDecryptor.decrypt(""), 20);
            result.put(StringDecryptor.decrypt(""), true);
            result.put(StringDecryptor.decrypt(""), false);
            result.put(StringDecryptor.decrypt(""),    "");
            // The contact and privacy values come from app resources, so they change with the
            // resources, not with code.
            result.put(StringDecryptor.decrypt(""),       activity.getString(com.R.string.mail_address));
            result.put(StringDecryptor.decrypt(""), activity.getString(com.R.string.privacy_policy_url));

            JSONArray arrKey = new JSONArray();
            // Seven decoded strings are collected here and sent to the page as one JSON array
            // under a decoded key.
            List<String> keyList = new ArrayList<>();
            keyList.add(StringDecryptor.decrypt(""));
            keyList.add(StringDecryptor.decrypt(""));
            keyList.add(StringDecryptor.decrypt(""));
            keyList.add(StringDecryptor.decrypt(""));
            keyList.add(StringDecryptor.decrypt(""));
            keyList.add(StringDecryptor.decrypt(""));
            keyList.add(StringDecryptor.decrypt(""));
            for (String keyItem : keyList){
                arrKey.put(keyItem);
            }
            result.put(StringDecryptor.decrypt(""), arrKey);

            response.onResult(ResponseBuilder.buildResult(true, callBackId, result).toString());
        }catch (Exception e){
            e.printStackTrace();
            // Unlike most handlers, the error text here is a fixed decoded string rather than the
            // exception message.
            response.onResult(ResponseBuilder.buildError(callBackId, failureCode, StringDecryptor.decrypt("")));
        }
    }

    /**
     * GetCookiesForUrl
     */
    @BridgeMethod(
            name = "GetCookiesForUrl"
    )
    public void getCookiesForUrl(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        JSONObject params = req.params;
        String callBackId = req.callbackId;
        // When params is null nothing is sent back.
        if(params != null) {
            try{
                // The whole params object is handed to SessionManager, which decides which fields
                // select the cookies.
                JSONObject result = SessionManager.getInstance().getCookies(params);
                response.onResult(ResponseBuilder.buildResult(true, callBackId, result).toString());
            }catch (Exception e){
                e.printStackTrace();
                response.onResult(ResponseBuilder.buildError(callBackId, failureCode, e.getMessage()));
            }
        }
    }

    /**
     * GetDeviceInfo
     */
    @BridgeMethod(
            name = "GetDeviceInfo"
    )
    public void getDeviceInfo(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        String callBackId = req.callbackId;
        try{
            // The device name from DeviceNameFormatter is wrapped between a decoded prefix and a
            // decoded suffix.
            String os_srn_t = StringDecryptor.decrypt("");
            os_srn_t += DeviceNameFormatter.getDeviceName(AppContainer.Holder.instance.context);
            os_srn_t += StringDecryptor.decrypt("");

            String os_srn_v = StringDecryptor.decrypt("");

            // Assumes the AppContainer holder instance is set; a null instance throws, and the
            // catch below turns that into an error reply.
            DeviceInfo deviceInfo = AppContainer.Holder.instance.getDeviceInfo();
            JSONObject result = new JSONObject();
            result.put(StringDecryptor.decrypt(""), deviceInfo.platform);
            result.put(StringDecryptor.decrypt(""), deviceInfo.deviceId);
            result.put(StringDecryptor.decrypt(""), os_srn_t);
            result.put(StringDecryptor.decrypt(""), os_srn_v);
            result.put(StringDecryptor.decrypt(""), deviceInfo.screenSize);
            result.put(StringDecryptor.decrypt(""), deviceInfo.model);

            String versionKey = StringDecryptor.decrypt("");
            int version = Build.VERSION.SDK_INT;
            String versionLabel;
            // Platform levels are grouped into labels: below Lollipop one label; Lollipop and its
            // MR1 share one; M has its own; N and N_MR1 share one; O has its own; anything else
            // falls to the default.
            if(version < Build.VERSION_CODES.LOLLIPOP){
                versionLabel = StringDecryptor.decrypt("");
            }else{
                switch (version){
                    case Build.VERSION_CODES.LOLLIPOP:
                    case Build.VERSION_CODES.LOLLIPOP_MR1:
                        versionLabel = StringDecryptor.decrypt("");
                        break;
                    case Build.VERSION_CODES.M:
                        versionLabel = StringDecryptor.decrypt("");
                        break;
                    case Build.VERSION_CODES.N:
                    // Worked case: SDK_INT 25 (N_MR1) falls through to the N case and gets the
                    // same label as 24.
                    case Build.VERSION_CODES.N_MR1:
                        versionLabel = StringDecryptor.decrypt("");
                        break;
                    case Build.VERSION_CODES.O:
                        versionLabel = StringDecryptor.decrypt("");
                        break;
                    // Every level above O (O_MR1 onward) takes this default label.
                    default:
                        versionLabel = StringDecryptor.decrypt("");
                        break;
                }
            }
            result.put(versionKey, versionLabel);
            // The value stored under the decoded key comes from the app_name resource.
            String bundleId = activity.getString(com.R.string.app_name);
            result.put(StringDecryptor.decrypt(""), bundleId);

            response.onResult(ResponseBuilder.buildResult(true, callBackId, result).toString());
        }catch (Exception e){
            e.printStackTrace();
            response.onResult(ResponseBuilder.buildError(callBackId, failureCode, e.getMessage()));
        }
    }

    /**
     * GetStorage
     */
    @BridgeMethod(
            name = "GetStorage"
    )
    public void getLoggedUser(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        String callBackId = req.callbackId;
        try{
            // The stored value is read back as a single string and returned under one decoded key.
            String loggedUser = SessionManager.getInstance().getStoredValue();
            JSONObject result = new JSONObject();
            // If the stored value is null, JSONObject.put removes the key, so the page receives an
            // empty result object.
            result.put(StringDecryptor.decrypt(""), loggedUser);
            response.onResult(ResponseBuilder.buildResult(true, callBackId, result).toString());
        }catch (Exception e){
            e.printStackTrace();
            response.onResult(ResponseBuilder.buildError(callBackId, failureCode, e.getMessage()));
        }
    }

    /**
     * GetSKProducts
     */
    @BridgeMethod(
            name = "GetSKProducts"
    )
    public void getSKProduct(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        String callBackId = req.callbackId;
            try{
                // Always replies with an empty result object; no product lookup happens.
                JSONObject result = new JSONObject();
                response.onResult(ResponseBuilder.buildResult(true, callBackId, result).toString());
            }catch (Exception e){
                e.printStackTrace();
                response.onResult(ResponseBuilder.buildError(callBackId, failureCode, StringDecryptor.decrypt("")));
            }

    }

    /**
     * HmacHashData
     */
    @BridgeMethod(
            name = "HmacHashData"
    )
    public void hmacHashData(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        JSONObject params = req.params;
        String callBackId = req.callbackId;
        // A null params object means no reply.
        if(params!= null){
            try{
                    String key = JsonUtils.getString(params, StringDecryptor.decrypt(""));
                    String data = JsonUtils.getString(params, StringDecryptor.decrypt(""));

                    // Argument order is data first, then key; missing fields are passed as
                    // whatever JsonUtils.getString returns for them.
                    String encodedHash = JsonUtils.hmac(data, key);

                    JSONObject result = new JSONObject();
                    // The encoded hash is returned under one decoded key inside a success result.
                    result.put(StringDecryptor.decrypt(""), encodedHash);
                    response.onResult(ResponseBuilder.buildResult(true, callBackId, result).toString());
            }catch (Exception e){
                e.printStackTrace();
                response.onResult(ResponseBuilder.buildError(callBackId, failureCode, e.getMessage()));
            }
        }
    }

    /**
     * InitializeConfig
     */
    @BridgeMethod(
            name = "InitializeConfig"
    )
    public void initConfig(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        String callBackId = req.callbackId;
        try{
            // With null params the handler skips straight to a success status.
            JSONObject params = req.params;
            if(params != null){
                // The four values are read and discarded; only the holder check below can change
                // the outcome.
                JsonUtils.getString(params,StringDecryptor.decrypt(""));
                JsonUtils.getString(params,StringDecryptor.decrypt(""));
                JsonUtils.getString(params,StringDecryptor.decrypt(""));
                JsonUtils.getString(params,StringDecryptor.decrypt(""));
                // A missing AppContainer holder instance is turned into an exception so the catch
                // reports failureCode.
                if(AppContainer.Holder.instance == null){
                    throw new NullPointerException();
                }
            }
            response.onResult(ResponseBuilder.buildStatus(true, callBackId).toString());
        }catch (Exception e){
            e.printStackTrace();
            response.onResult(ResponseBuilder.buildError(callBackId, failureCode, e.getMessage()));
        }
    }

    /**
     * OpenUrl
     */
    @BridgeMethod(
            name = "OpenUrl"
    )
    public void openUrl(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        JSONObject params = req.params;
        String callBackId = req.callbackId;
        if(params != null) {
            try{
                // The URL is passed as read; an empty or bad URL only fails if
                // IntentHelper.openUrl throws.
                String url = JsonUtils.getString(params, StringDecryptor.decrypt(""));
                JSONObject result = new JSONObject();
                IntentHelper.openUrl(activity, url);
                // The reply is an empty success object sent right after the intent is started, not
                // after the page is shown.
                response.onResult(ResponseBuilder.buildResult(true, callBackId, result).toString());
            }catch (Exception e){
                e.printStackTrace();
                response.onResult(ResponseBuilder.buildError(callBackId, failureCode, e.getMessage()));
            }
        }
    }

    /**
     * PurchaseByPaypal
     */
    @BridgeMethod(
            name = "PurchaseByPaypal"
    )
    public void purchaseByPayPal(BridgeRequest req,WVJBWebView.WVJBResponseCallback response) {
        // The callbackId and response are passed to the activity, which becomes responsible for
        // replying when the purchase finishes.
        String callBackId = req.callbackId;
        try{
            // The product id is read from req.payload, not from req.params as the other handlers
            // do.
            JSONObject params = req.payload;
            String productId = JsonUtils.getString(params, StringDecryptor.decrypt(""));
            activity.purchaseProduct(productId, callBackId, response);
        }catch(Exception e){
            // An exception here is only logged; the page gets no reply for this request.
            e.printStackTrace();
        }
    }

    /**
     * OpenAppStore
     */
    @BridgeMethod(
            name = "OpenAppStore"
    )
    public void rateApp(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
            // Opens the store page for the app's own package name; no reply is sent to the page.
            IntentHelper.openAppStore(this.activity, this.activity.getPackageName());
    }


    /**
     * removeStorage
     */
    @BridgeMethod(
            name = "removeStorage"
    )
    public void removeStorage(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        String callBackId = req.callbackId;
        try{
            // Removes the entry under SessionManager.STORAGE_KEY from the preferences; apply()
            // updates memory at once and writes to disk in the background.
            JsonUtils.getPreferences(SessionManager.getInstance().context).edit().remove(SessionManager.STORAGE_KEY).apply();
            // Success is reported even when the key was not present.
            response.onResult(ResponseBuilder.buildStatus(true, callBackId).toString());
        }catch (Exception e){
            e.printStackTrace();
            response.onResult(ResponseBuilder.buildError(callBackId, failureCode, e.getMessage()));
        }
    }

    /**
     * TapjoyPlacement
     */
    @BridgeMethod(
            name = "TapjoyPlacement"
    )
    public void requestTapJoyPlacement(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        // This handler never calls response, so the page learns nothing about the outcome.
        AdsManager adsHelper = activity.adsManager;
        if(adsHelper != null) {
            TJPlacement placement = adsHelper.placement;
            if (placement != null) {
                // A ready placement is shown directly.
                if (placement.isContentReady()) {
                    adsHelper.placement.showContent();
                }else{
                    Log.d("AdsHelper", "Not available now, Please try later.(1)");
                    // When content is not ready, a content request is issued and showContent() is
                    // called right after it.
                    adsHelper.placement.requestContent();
                    adsHelper.placement.showContent();
                }
            }else{
                // try reload
                adsHelper.loadPlacement();
                Log.d("AdsHelper", "Not available now, Please try later.(2)");
            }
        }
    }

    /**
     * SendEmail
     */
    @BridgeMethod(
            name = "SendEmail"
    )
    public void sendEmail(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        JSONObject params = req.params;
        String callBackId = req.callbackId;
        // A null params object means no reply.
        if(params != null) {
            try{
                String to = JsonUtils.getString(params, StringDecryptor.decrypt(""));
                String subject = JsonUtils.getString(params, StringDecryptor.decrypt(""));
                String body = JsonUtils.getString(params, StringDecryptor.decrypt(""));
                JSONObject result = new JSONObject();
                // The recipient, subject and body are passed straight to IntentHelper; the reply
                // is an empty success object once the intent call returns.
                IntentHelper.sendEmail(activity, to, subject, body);
                response.onResult(ResponseBuilder.buildResult(true, callBackId, result).toString());
            }catch (Exception e){
                e.printStackTrace();
                response.onResult(ResponseBuilder.buildError(callBackId, failureCode, e.getMessage()));
            }
        }
    }

    /**
     * SetStorage
     */
    @BridgeMethod(
            name = "SetStorage"
    )
    public void setLoggedUser(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        String callBackId = req.callbackId;
        JSONObject params = req.params;
        try{
            // The value to store is read from params under a decoded key.
            String loggedUserIdx = JsonUtils.getString(params, StringDecryptor.decrypt(""));
            SharedPreferences.Editor editor = JsonUtils.getPreferences(SessionManager.getInstance().context).edit();
            // The write happens before the holder check below, so the value stays stored even if
            // the handler then reports an error.
            editor.putString(SessionManager.STORAGE_KEY, loggedUserIdx);
            editor.apply();
            AppContainer app = AppContainer.Holder.instance;
            // A missing AppContainer holder instance makes the handler report failureCode after
            // the preferences write.
            if (app == null) {
                throw new NullPointerException();
            }
            // The stored value is read back and parsed as a JSON object so that one field can be
            // copied into app.userId.
            String loggedUser = SessionManager.getInstance().getStoredValue();
            try {
                app.userId = JsonUtils.getString(new JSONObject(loggedUser), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            response.onResult(ResponseBuilder.buildStatus(true, callBackId).toString());
        }catch (Exception e){
            e.printStackTrace();
            response.onResult(ResponseBuilder.buildError(callBackId, failureCode, e.getMessage()));
        }
    }

    /**
     * Shares a URL through IntentHelper.share; when the page gives none, a URL is built from a
     * decoded prefix plus the encoded package name. No reply is ever sent to the page.
     */
    @BridgeMethod(
            name = "OpenShare"
    )
    public void shareApp(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        JSONObject params = req.params;
        String url = JsonUtils.getString(params, StringDecryptor.decrypt(""));
        if(TextUtils.isEmpty(url)) {
            // The fallback uses the package name from the AppContainer holder's context, not from
            // the activity.
            String pkgName = AppContainer.Holder.instance.context.getPackageName();
            url = StringDecryptor.decrypt("") + IntentHelper.encode(pkgName);
        }
        IntentHelper.share(activity, StringDecryptor.decrypt(""), url);
    }

    /**
     * ShowAd
     */
    @BridgeMethod(
            name = "ShowAd"
    )
    public void showAd(BridgeRequest req, WVJBWebView.WVJBResponseCallback response) {
        String callBackId = req.callbackId;
        JSONObject params = req.params;


        if(params != null){
            String adType = JsonUtils.getString(params, StringDecryptor.decrypt(""));
            AdsManager adsHelper = activity.adsManager;
            // Both replies are built up front because each branch below answers the page before
            // trying to show the ad.
            String okResult = ResponseBuilder.buildStatus(true, callBackId).toString();
            String errResult = ResponseBuilder.buildStatus(false, callBackId).toString();

            // Interstitial branch: the page first learns whether an interstitial is ready, then
            // the show attempt runs on its own.
            if(StringDecryptor.decrypt("").equalsIgnoreCase(adType)){
                if(adsHelper != null){
                    MediationHelper mediation = adsHelper.mediation;
                    if(mediation != null && mediation.isInterstitialReady()){
                        response.onResult(okResult);
                    }else{
                        response.onResult(errResult);
                    }
                }
                // The ads manager is read again before showing, so the show step works with the
                // activity's current manager.
                adsHelper = activity.adsManager;
                if(adsHelper != null){
                    if (adsHelper.mediation != null && adsHelper.mediation.isInterstitialReady()) {
                        MediationHelper mediation = adsHelper.mediation;
                        if (mediation.isInterstitialReady()) {
                            // Show the interstitial through the mediation SDK
                            AdMediationSdk sdk = AdMediationSdk.getInstance();
                            sdk.logger.log(AdLogger.Tag.API, "showInterstitial()", 1);
                            try {
                                // Demand-only mode refuses this call path and reports code 510 to
                                // the listener.
                                if (sdk.interstitialDemandOnly) {
                                    sdk.logger.log(AdLogger.Tag.API,
                                            "Interstitial was initialized in demand only mode. Use showISDemandOnlyInterstitial instead",
                                            3);
                                    sdk.listener.onInterstitialShowFailed(new AdError(510,
                                            "Interstitial was initialized in demand only mode. Use showISDemandOnlyInterstitial instead"));
                                } else if (!sdk.isInterstitialInitialized()) {
                                    sdk.listener.onInterstitialShowFailed(JsonUtils.buildAdError("showInterstitial can't be called before the Interstitial ad unit initialization completed successfully",
                                            "Interstitial"));
                                } else {
                                    // Only the default placement is used; a missing one is
                                    // reported with code 1020.
                                    InterstitialPlacement placement = sdk.getDefaultInterstitialPlacement();
                                    if (placement != null) {
                                        sdk.showInterstitial(placement.placementName);
                                    } else {
                                        sdk.listener.onInterstitialShowFailed(new AdError(1020,
                                                "showInterstitial error: empty default placement in response"));
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while showing is logged and reported to the
                                // listener as code 510 with the exception message.
                                sdk.logger.logException(AdLogger.Tag.API, "showInterstitial()", e);
                                sdk.listener.onInterstitialShowFailed(new AdError(510, e.getMessage()));
                            }
                        } else {
                            mediation.loadInterstitial();
                        }
                    } else {
                        Log.d("AdsHelper", "Not available now, Please try later.(I)");
                    }
                }

            }else if(StringDecryptor.decrypt("").equalsIgnoreCase(adType)) {


                if (adsHelper != null) {
                    if (adsHelper.isRewardedVideoReady()) {
                        response.onResult(okResult);
                    } else {
                        response.onResult(errResult);
                    }
                }
                adsHelper = activity.adsManager;
                if (adsHelper != null) {
                    if (adsHelper.isRewardedVideoReady()) {
                        MediationHelper mediation = adsHelper.mediation;
                        String userId = AppContainer.Holder.instance.getUserId();
                        // Builds the event name from three parts joined by colons: with an encoded
                        // appId of abc, package com.example.app and user id 42 it is
                        // abc:com.example.app:42.
                        String eventName = IntentHelper.encode(adsHelper.appId) + ":" + adsHelper.activity.getPackageName() + ":" + userId;
                        // A missing mediation helper throws here; nothing catches it in this
                        // method.
                        if (mediation == null) {
                            throw new NullPointerException();
                        }
                        // The event name is sent to the SDK as the single server parameter named
                        // data.
                        HashMap serverParams = MapUtils.mapOf("data", eventName);
                        AdMediationSdk sdk = AdMediationSdk.getInstance();
                        if (sdk == null) {
                            throw new NullPointerException();
                        }
                        // Pass the server parameters for the rewarded video
                        try {
                            if (serverParams.size() != 0) {
                                String logMessage = sdk.tag + ":setRewardedVideoServerParameters(params:" + serverParams.toString() + ")";
                                sdk.logger.log(AdLogger.Tag.API, logMessage, 1);
                                // The SDK keeps its own copy of the parameters, so later changes
                                // to serverParams do not reach it.
                                sdk.rewardedVideoServerParams = new HashMap<>(serverParams);
                            }
                        } catch (Exception e) {
                            sdk.logger.logException(AdLogger.Tag.API,
                                    sdk.tag + ":setRewardedVideoServerParameters(params:" + serverParams.toString() + ")", e);
                        }
                        // Show the rewarded video through the mediation SDK
                        AdMediationSdk rewardedSdk = AdMediationSdk.getInstance();
                        // Showing requires a finished rewarded video initialization; otherwise the
                        // failure goes to the listener and is logged.
                        if (!rewardedSdk.isRewardedVideoInitialized()) {
                            rewardedSdk.listener.onRewardedVideoShowFailed(JsonUtils.buildAdError("showRewardedVideo can't be called before the Rewarded Video ad unit initialization completed successfully",
                                    "Rewarded Video"));
                            rewardedSdk.logger.log(AdLogger.Tag.INTERNAL,
                                    "showRewardedVideo can't be called before the Rewarded Video ad unit initialization completed successfully",
                                    3);
                        } else {
                            // The default placement is fetched first, both to check it exists and
                            // to name it in the log message.
                            RewardedVideoPlacement defaultPlacement = rewardedSdk.getDefaultRewardedVideoPlacement();
                            if (defaultPlacement == null) {
                                rewardedSdk.logger.log(AdLogger.Tag.INTERNAL,
                                        "showRewardedVideo error: empty default placement in response", 3);
                                AdError error = new AdError(1021, "showRewardedVideo error: empty default placement in response");
                                rewardedSdk.listener.onRewardedVideoShowFailed(error);
                            } else {
                                String placementName = defaultPlacement.placementName;
                                String logMessage = MapUtils.concat("showRewardedVideo(", placementName, ")");
                                rewardedSdk.logger.log(AdLogger.Tag.API, logMessage, 1);
                                try {
                                    // Demand-only mode refuses this call path, reporting the
                                    // failure to the listener.
                                    if (rewardedSdk.rewardedVideoDemandOnly) {
                                        rewardedSdk.logger.log(AdLogger.Tag.API,
                                                "Rewarded Video was initialized in demand only mode. Use showISDemandOnlyRewardedVideo instead",
                                                3);
                                        rewardedSdk.listener.onRewardedVideoShowFailed(JsonUtils.buildAdError("Rewarded Video was initialized in demand only mode. Use showISDemandOnlyRewardedVideo instead",
                                                "Rewarded Video"));
                                    } else if (!rewardedSdk.isRewardedVideoInitialized()) {
                                        rewardedSdk.listener.onRewardedVideoShowFailed(JsonUtils.buildAdError("showRewardedVideo can't be called before the Rewarded Video ad unit initialization completed successfully",
                                                "Rewarded Video"));
                                    } else if (rewardedSdk.programmaticRewardedVideo && rewardedSdk.programmaticRewardedVideoManager != null) {
                                        RewardedVideoPlacement placement = rewardedSdk.findRewardedVideoPlacement(placementName);
                                        if (placement == null) {
                                            placement = rewardedSdk.getDefaultRewardedVideoPlacement();
                                        }
                                        if (placement == null) {
                                            rewardedSdk.logger.log(AdLogger.Tag.INTERNAL,
                                                    "showProgrammaticRewardedVideo error: empty default placement in response",
                                                    3);
                                            AdError error = new AdError(1021,
                                                    "showProgrammaticRewardedVideo error: empty default placement in response");
                                            rewardedSdk.listener.onRewardedVideoShowFailed(error);
                                        } else {
                                            rewardedSdk.programmaticRewardedVideoManager.showRewardedVideo(placement);
                                        }
                                    } else {
                                        // Standard path: the manager's current placement and
                                        // show-state name are set before showRewardedVideo so its
                                        // state matches the placement being shown; an unknown name
                                        // shows nothing.
                                        RewardedVideoPlacement placement = rewardedSdk.getRewardedVideoPlacement(placementName);
                                        if (placement != null) {
                                            RewardedVideoManager manager = rewardedSdk.rewardedVideoManager;
                                            manager.currentPlacement = placement;
                                            manager.showState.placementName = placement.placementName;
                                            rewardedSdk.rewardedVideoManager.showRewardedVideo(placement.placementName);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Exceptions are logged under the show message and reported to
                                    // the listener as code 510.
                                    rewardedSdk.logger.logException(AdLogger.Tag.API, logMessage, e);
                                    rewardedSdk.listener.onRewardedVideoShowFailed(new AdError(510, e.getMessage()));
                                }
                            }
                        }
                    } else {
                        // When no rewarded video is ready, the handler returns quietly if there is
                        // no mediation helper and otherwise only logs.
                        if (adsHelper.mediation == null) {
                            return;
                        }
                        Log.d("AdsHelper", "Not available now, Please try later.(2-1)");
                    }
                }
            }
        }

    }

}
