/*
 * Small helpers shared by the bridge calls. They cover null-tolerant JSON reads, an HMAC-SHA256
 * hex digest, the default shared preferences and the ad show-failure error.
 */
package android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    /** The string under the key, or null when there is none. */
    public static String getString(JSONObject json, String key) {
        // isNull is true both for a missing key and for JSON null, so both give null; a number
        // comes back as its text.
        if (json == null || json.isNull(key)) {
            return null;
        }
        return json.optString(key, null);
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    /** HMAC-SHA256 of the data under the key, as lower-case hex. */
    public static String hmac(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
            // %02x keeps leading zeros, so each byte adds exactly two characters and the digest is
            // always 64 long.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static AdError buildAdError(String message, String adUnit) {
        return new AdError(510, adUnit + " Show Fail - " + message);
    }
}
