package android;

import org.json.JSONException;
import org.json.JSONObject;

/** The answers sent back to the page. */
public class ResponseBuilder {
    public static JSONObject buildStatus(boolean ok, String callbackId) {
        JSONObject response = new JSONObject();
        try {
            response.put("callbackId", callbackId);
            response.put("ok", ok);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return response;
    }

    public static JSONObject buildResult(boolean ok, String callbackId, JSONObject result) {
        JSONObject response = buildStatus(ok, callbackId);
        try {
            response.put("result", result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return response;
    }

    public static String buildError(String callbackId, int code, String message) {
        JSONObject response = buildStatus(false, callbackId);
        try {
            response.put("code", code);
            response.put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return response.toString();
    }
}
