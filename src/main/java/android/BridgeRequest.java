/*
 * One page call's params, payload and callback id.
 */
package android;

import org.json.JSONObject;

public class BridgeRequest {
    public JSONObject params;
    public JSONObject payload;
    public String callbackId;
}
