/*
 * A per-context singleton over the page's cookies and its stored value. getInstance needs the
 * container to exist, and it rebuilds the instance whenever the container's context changes, which
 * leaves the cookie jar empty again. getCookies reads the system CookieManager for a URL, records
 * the raw string in the jar and splits it into name/value pairs.
 */
package android;

import android.content.Context;
import android.webkit.CookieManager;

import java.util.HashMap;

import org.json.JSONObject;

/** The page's session: its cookies and the value it stores. */
public class SessionManager {
    public static final String STORAGE_KEY = "stored_value";
    private static SessionManager instance;

    public final Context context;
    /** The cookies handed to the page, by URL. */
    public final HashMap<String, String> cookieJar = new HashMap<>();

    private SessionManager(Context context) {
        this.context = context;
    }

    public static synchronized SessionManager getInstance() {
        Context context = AppContainer.Holder.instance.context;
        if (instance == null || instance.context != context) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    /** The cookies held for the URL that params give, as {name: value}. */
    public JSONObject getCookies(JSONObject params) throws Exception {
        String url = JsonUtils.getString(params, "url");
        String cookies = CookieManager.getInstance().getCookie(url);
        JSONObject result = new JSONObject();
        if (cookies == null) {
            return result;
        }
        cookieJar.put(url, cookies);
        for (String cookie : cookies.split(";")) {
            // Splits on the first = only, so a=b=c gives a mapped to b=c, and a bare name gets an
            // empty value.
            String[] pair = cookie.trim().split("=", 2);
            result.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        return result;
    }

    public String getStoredValue() {
        return JsonUtils.getPreferences(context).getString(STORAGE_KEY, null);
    }
}
