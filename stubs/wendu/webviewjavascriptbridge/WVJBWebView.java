/*
 * Stand-in for the bridge web view of the webviewjavascriptbridge library, which can't be had here.
 * The page sends a message with WVJBInterface.send(handlerName, data, callbackId); the handler
 * registered under that name gets it, and its answer goes back as WVJB.receive({"responseId", "responseData"}).
 * A call of a page function goes out as WVJB.receive({"handlerName", "data"}).
 */
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WVJBWebView extends WebView {
    public interface WVJBResponseCallback {
        void onResult(Object data);
    }

    /** A handler of the page's messages. */
    public interface WVJBHandler {
        void handler(Object data, WVJBResponseCallback callback);
    }

    public final HashMap<String, WVJBHandler> handlers = new HashMap<>();

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "WVJBInterface");
    }

    public void registerHandler(String name, WVJBHandler handler) {
        handlers.put(name, handler);
    }

    /** Calls a function of the page. */
    public void callHandler(String name, Object data) {
        dispatch(message("handlerName", name, "data", data));
    }

    /** The page's entry: runs the named handler on the UI thread. */
    @JavascriptInterface
    public void send(final String handlerName, final String data, final String callbackId) {
        post(new Runnable() {
            @Override
            public void run() {
                WVJBHandler handler = handlers.get(handlerName);
                if (handler == null) {
                    return;
                }
                handler.handler(data, new WVJBResponseCallback() {
                    @Override
                    public void onResult(Object response) {
                        dispatch(message("responseId", callbackId, "responseData", response));
                    }
                });
            }
        });
    }

    JSONObject message(String key1, Object value1, String key2, Object value2) {
        try {
            return new JSONObject().put(key1, value1).put(key2, value2 == null ? JSONObject.NULL : String.valueOf(value2));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void dispatch(JSONObject message) {
        evaluateJavascript("WVJB.receive(" + message + ")", null);
    }
}
