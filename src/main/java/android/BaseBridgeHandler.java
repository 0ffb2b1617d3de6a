/*
 * Dispatches page messages to annotated handler methods. The constructor reflects once over the
 * runtime class's public methods, so a subclass's @BridgeMethod methods are found by name. handler
 * then parses each message, builds a BridgeRequest and invokes the matching method with the
 * request and the callback. Every failure is answered through the callback with an error, which
 * carries the callbackId if it was read.
 */
package android;

import android.util.Log;

import com.web.base.ui.WebActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * The bridge view's handler: turns each page message into a BridgeRequest and calls the
 * {@link BridgeMethod} that the message names. The page's message is
 * {"method": name, "params": {...}, "callbackId": id}.
 */
public class BaseBridgeHandler implements WVJBWebView.WVJBHandler {
    public static final String TAG = "BridgeHandler";

    public WebActivity activity;
    /**
     * Codes put in error answers: invalidParamsCode for unknown methods and unparsable messages,
     * and failureCode when a bridge method itself throws.
     */
    public int invalidParamsCode = 400;
    public int failureCode = 500;
    public final HashMap<String, Method> methods = new HashMap<>();

    public BaseBridgeHandler() {
        for (Method method : getClass().getMethods()) {
            BridgeMethod bridgeMethod = method.getAnnotation(BridgeMethod.class);
            if (bridgeMethod != null) {
                // If two methods share a name, the one getMethods lists later wins.
                methods.put(bridgeMethod.name(), method);
            }
        }
    }

    @Override
    public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
        // Declared outside the try so both catch blocks can tag their error with the id; it stays
        // null if parsing fails before the id is read.
        String callbackId = null;
        try {
            JSONObject message = new JSONObject(String.valueOf(data));
            BridgeRequest req = new BridgeRequest();
            req.params = message.optJSONObject("params");
            req.payload = req.params;
            req.callbackId = callbackId = message.optString("callbackId");
            Method method = methods.get(message.optString("method"));
            if (method == null) {
                callback.onResult(ResponseBuilder.buildError(callbackId, invalidParamsCode, "unknown method"));
                return;
            }
            // The target must take (BridgeRequest, WVJBResponseCallback). Any other signature
            // makes invoke throw IllegalArgumentException, which is answered with
            // invalidParamsCode.
            method.invoke(this, req, callback);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "bridge method failed", e.getCause());
            callback.onResult(ResponseBuilder.buildError(callbackId, failureCode, String.valueOf(e.getCause())));
        } catch (Exception e) {
            Log.e(TAG, "bad message: " + data, e);
            callback.onResult(ResponseBuilder.buildError(callbackId, invalidParamsCode, e.getMessage()));
        }
    }

    /** Answers the page's purchase call: ok when the result is positive, with the result. */
    public void sendResult(int result, String callbackId, WVJBWebView.WVJBResponseCallback callback) {
        try {
            JSONObject data = new JSONObject().put("result", result);
            // The answer is {callbackId, ok, result:{result}}; for example, a result of 0 still
            // carries its result object but has ok false.
            callback.onResult(ResponseBuilder.buildResult(result > 0, callbackId, data).toString());
        } catch (Exception e) {
            callback.onResult(ResponseBuilder.buildError(callbackId, failureCode, e.getMessage()));
        }
    }
}
