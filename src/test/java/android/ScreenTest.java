/*
 * Base for the screen tests. launch() builds WebActivity from the app's launcher intent through
 * Robolectric's full setup and stores the controller and activity that every other helper uses, so
 * it must be called first. idle() drains the main looper so that posted work has run before
 * anything is checked. send() posts a page message through the bridge view and reads the reply
 * from the last script the view evaluated; answer() unpacks the JSON the reply carries.
 */
package android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.web.base.ui.WebActivity;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Launches the app's screen as Android would and talks to it as its page does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected ActivityController<WebActivity> controller;
    protected WebActivity activity;

    protected WebActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Asking the package manager gives the same intent a real launch would carry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(WebActivity.class, launcher).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the page's message through the bridge view; gives back the answer, or null when none came. */
    protected JSONObject send(String method, JSONObject params) throws Exception {
        String before = lastScript();
        // The callback id is derived from the method, as in "id-GetSKProducts", so tests can match
        // answers to calls.
        JSONObject message = new JSONObject().put("method", method).put("callbackId", "id-" + method);
        if (params != null) {
            message.put("params", params);
        }
        activity.webView.send("", message.toString(), "bridge-1");
        idle();
        String script = lastScript();
        // An unchanged script means nothing answered this call. For example, the pay page route
        // returns null here until its page result arrives.
        return script == null || script.equals(before) ? null : answer(script);
    }

    protected String lastScript() {
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    /** The bridge's answer in a script that the view ran on the page. */
    protected static JSONObject answer(String script) throws Exception {
        // A script such as WVJB.receive({...}) carries its message between the first '(' and the
        // last ')'. responseData inside it is itself a JSON string, so it is parsed a second time.
        JSONObject message = new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
        return new JSONObject(message.getString("responseData"));
    }
}
