/*
 * Tests the bridge calls that start other apps or show a dialog, reading the next started intent
 * from the Robolectric activity shadow. Each test checks the intent's action, data and extras.
 * Calls without params either get no answer or fall back to the app's package.
 */
package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The bridge calls that open something. Every hidden key is "" at run time. */
public class OpenCallsTest extends ScreenTest {
    @Before
    public void start() {
        launch();
    }

    /**
     * Each read takes the intent off the queue, so the next read sees the following intent or
     * null.
     */
    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openUrlAnswersThenOpensTheUrl() throws Exception {
        assertTrue(send("OpenUrl", new JSONObject().put("", "http://localhost:8080/news")).getBoolean("ok"));
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost:8080/news", intent.getDataString());
        // Without params no answer comes back and no activity is started.
        assertNull(send("OpenUrl", null));
        assertNull(started());
    }

    @Test
    public void openAppStoreOpensThisAppsPage() throws Exception {
        send("OpenAppStore", null);
        // The test build's package, com.web.base, is URL-encoded into the market link.
        assertEquals("market://details?id=com.web.base", started().getDataString());
    }

    @Test
    public void sendEmailStartsAMailIntent() throws Exception {
        assertTrue(send("SendEmail", new JSONObject().put("", "help@localhost")).getBoolean("ok"));
        Intent intent = started();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // The @ is percent-encoded in the URI, while the extras keep the raw address.
        assertEquals("mailto:help%40localhost", intent.getDataString());
        assertEquals("help@localhost", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // In this call the subject and body carry the same value as the address.
        assertEquals("help@localhost", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("help@localhost", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareSharesThePageUrlOrTheAppsLink() throws Exception {
        send("OpenShare", new JSONObject().put("", "http://localhost:8080/s"));
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared intent sits inside the chooser's EXTRA_INTENT.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://localhost:8080/s", shared.getStringExtra(Intent.EXTRA_TEXT));

        // With no URL, the share falls back to the package name.
        send("OpenShare", new JSONObject());
        shared = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.web.base", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commonWebViewShowsTheButtonsAndAButtonOpensItsUrl() throws Exception {
        JSONArray buttons = new JSONArray().put("http://localhost:8080/a").put("http://localhost:8080/b");
        // The dialog call gives no answer; the button list becomes both the title text and two
        // buttons.
        assertNull(send("ShowCommonWebView", new JSONObject().put("", buttons)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(buttons.toString(), shadowOf(dialog).getTitle().toString());
        LinearLayout row = (LinearLayout) shadowOf(dialog).getView();
        assertEquals(2, row.getChildCount());
        // Clicking the second button opens the second URL.
        row.getChildAt(1).performClick();
        assertEquals("http://localhost:8080/b", started().getDataString());

        // An empty params object is answered with invalidParamsCode.
        JSONObject empty = send("ShowCommonWebView", new JSONObject());
        assertEquals(activity.handler.invalidParamsCode, empty.getInt("code"));
    }
}
