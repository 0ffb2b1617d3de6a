/*
 * Tests the bridge calls that answer with data: config keys, device info, the stored value,
 * cookies, HMAC and config start-up. Each test launches the screen and sends calls through the
 * handler, then checks the ok flag, the result or the error code in the answer.
 */
package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

/** The bridge calls that answer with data. Every hidden key is "" at run time. */
public class DataCallsTest extends ScreenTest {
    @Before
    public void start() {
        launch();
    }

    /**
     * Wraps one value as the params of a call that reads a single value.
     */
    static JSONObject value(Object value) throws Exception {
        return new JSONObject().put("", value);
    }

    @Test
    public void configInfoAnswersTheKeyList() throws Exception {
        JSONObject answer = send("GetConfigInfo", null);
        assertTrue(answer.getBoolean("ok"));
        assertEquals(7, answer.getJSONObject("result").getJSONArray("").length());
    }

    @Test
    public void deviceInfoEndsWithTheBundleId() throws Exception {
        JSONObject answer = send("GetDeviceInfo", null);
        assertTrue(answer.getBoolean("ok"));
        assertEquals("Web App", answer.getJSONObject("result").getString(""));
        DeviceInfo info = AppContainer.Holder.instance.getDeviceInfo();
        assertEquals("android", info.platform);
        assertTrue(info.screenSize.matches("\\d+x\\d+"));
        // ShadowBuild sets the maker and model so both naming branches run. A separate maker is
        // capitalised and put in front, while a model that already starts with the maker is kept
        // as it is.
        ShadowBuild.setManufacturer("google");
        ShadowBuild.setModel("Pixel 8");
        assertEquals("Google Pixel 8", DeviceNameFormatter.getDeviceName(activity));
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("Samsung SM-G991B");
        assertEquals("Samsung SM-G991B", DeviceNameFormatter.getDeviceName(activity));
    }

    @Test
    public void storageKeepsTheValueUntilRemoved() throws Exception {
        // The stored text is JSON carrying a user id, so storing it also sets the container's
        // user. Later text that is not JSON is still stored but leaves the user unchanged.
        String user = "{\"\":\"user-7\",\"name\":\"Ann\"}";
        assertTrue(send("SetStorage", value(user)).getBoolean("ok"));
        assertEquals("user-7", AppContainer.Holder.instance.getUserId());
        assertEquals(user, send("GetStorage", null).getJSONObject("result").getString(""));

        assertTrue(send("SetStorage", value("not json")).getBoolean("ok"));
        assertEquals("user-7", AppContainer.Holder.instance.getUserId());

        // After removal, the stored value is absent from the answer.
        assertTrue(send("removeStorage", null).getBoolean("ok"));
        assertFalse(send("GetStorage", null).getJSONObject("result").has(""));
    }

    @Test
    public void cookiesForAUrlComeBackUntilCleared() throws Exception {
        // Two setCookie calls for one URL give a single header, a=1; b=two, which getCookies
        // splits back into two entries.
        CookieManager.getInstance().setCookie("http://localhost:8080/", "a=1");
        CookieManager.getInstance().setCookie("http://localhost:8080/", "b=two");
        JSONObject params = new JSONObject().put("url", "http://localhost:8080/");
        JSONObject cookies = send("GetCookiesForUrl", params).getJSONObject("result");
        assertEquals("1", cookies.getString("a"));
        assertEquals("two", cookies.getString("b"));

        // Clearing empties both the system cookies and the session's jar.
        assertTrue(send("ClearCookiesForUrl", null).getBoolean("ok"));
        assertEquals(0, send("GetCookiesForUrl", params).getJSONObject("result").length());
        assertTrue(SessionManager.getInstance().cookieJar.isEmpty());
        // No params means no URL, and the call gets no answer.
        assertNull(send("GetCookiesForUrl", null));
    }

    @Test
    public void hmacHashesThePageData() throws Exception {
        JSONObject answer = send("HmacHashData", value("page-data"));
        // The expected hex digest for page-data; a call with no data is answered with failureCode.
        assertEquals("8dd0307c74a6bbb4b5d0fd0f2aaa04d487169e88859e9e52f54aa3ab51adfc65",
                answer.getJSONObject("result").getString(""));
        JSONObject missing = send("HmacHashData", new JSONObject());
        assertEquals(activity.handler.failureCode, missing.getInt("code"));
    }

    @Test
    public void initializeConfigAnswersOkOnceTheContainerExists() throws Exception {
        assertTrue(send("InitializeConfig", value("x")).getBoolean("ok"));
        // Dropping the container makes the call fail with failureCode.
        AppContainer.Holder.instance = null;
        assertEquals(activity.handler.failureCode, send("InitializeConfig", value("x")).getInt("code"));
    }
}
