/*
 * Builds the JSON answers sent to the page. Every answer has callbackId and ok; results add
 * result, and errors add code and message with ok false.
 */
package android;

import org.json.JSONException;
import org.json.JSONObject;

/** The answers sent back to the page. */
public class ResponseBuilder {
    public static JSONObject buildStatus(boolean ok, String callbackId) {
        return put(put(new JSONObject(), "callbackId", callbackId), "ok", ok);
    }

    public static JSONObject buildResult(boolean ok, String callbackId, JSONObject result) {
        return put(buildStatus(ok, callbackId), "result", result);
    }

    public static String buildError(String callbackId, int code, String message) {
        return put(put(buildStatus(false, callbackId), "code", code), "message", message).toString();
    }

    static JSONObject put(JSONObject response, String key, Object value) {
        try {
            return response.put(key, value);
        } catch (JSONException e) {
            // JSONObject.put fails on a null key or a non-finite number; the checked exception is
            // rethrown unchecked so callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
