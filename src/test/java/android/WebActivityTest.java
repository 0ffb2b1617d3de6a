/*
 * Tests the WebActivity screen as launched: the configured URL is loaded and the page's start
 * handler called, an empty URL falls back to a message, load errors show a retry view, and back is
 * offered to the page before it finishes. The lifecycle test checks that pause and resume reach
 * the ad listeners in priority order, that resume re-sends the start call after a delay, and that
 * destroy unbinds billing and drops the local receiver. The last test checks that bridge messages
 * reach their method and are always answered, even when the method is unknown or the message is
 * not JSON.
 */
package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import com.airbnb.lottie.LottieAnimationView;
import com.tapjoy.Tapjoy;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WebActivityTest extends ScreenTest {
    /**
     * The script that ends a launch, and that a resume sends again after a delay.
     */
    static final String START_CALL = "WVJB.receive({\"handlerName\":\"\",\"data\":\"\"})";

    @Test
    public void launchLoadsTheConfiguredPageAndCallsItsStart() {
        launch();
        String loaded = shadowOf(activity.webView).getLastLoadedUrl();
        System.out.println("WebActivity loaded " + loaded);
        assertEquals("http://localhost:8080/", loaded);
        // The screen's handler must be registered under the empty handler name.
        assertSame(activity.handler, activity.webView.handlers.get(""));
        assertEquals(START_CALL, lastScript());
        assertTrue(((LottieAnimationView) activity.findViewById(com.R.id.lottie_loading)).playing);
        assertEquals(View.GONE, activity.retryView.getVisibility());
    }

    @Test
    public void anEmptyUrlShowsTheMessageInstead() {
        // Set before launch so the screen reads an empty URL; it loads nothing and shows one more
        // toast than a normal launch, whose billing message accounts for the other.
        AppContainer.Scope.app.config.url = "";
        launch();
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void pageLoadStateShowsAndRetryLoadsAgain() {
        launch();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // A finished load hides the loading view.
        client.onPageFinished(activity.webView, activity.url);
        assertEquals(View.GONE, activity.loadingView.getVisibility());

        // Moves the last loaded URL away, so reloading activity.url after the retry click proves
        // the retry really loaded the page again.
        activity.webView.loadUrl("about:blank");
        // A main-frame request makes the failure count as the page's own load failing; the error
        // argument is left null.
        client.onReceivedError(activity.webView, new MainFrameRequest(), null);
        assertEquals(View.VISIBLE, activity.retryView.getVisibility());
        activity.retryView.performClick();
        assertEquals(View.GONE, activity.retryView.getVisibility());
        assertEquals(activity.url, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void backCallsThePageAndASecondPressFinishes() {
        launch();
        // The first press is handed to the page and leaves the screen open; only the second press
        // finishes it.
        activity.onBackPressed();
        assertTrue(lastScript().contains("\"handlerName\":\"onBackPressed\""));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleDrivesTheAdListenersAndThePage() {
        final List<String> calls = new ArrayList<>();
        // Cleared so that only the two recorders take part. Priority 2 is added before priority 1,
        // so the recorded order must come from priority, not from the order of insertion.
        LifecycleRegistry.instance.listeners.clear();
        LifecycleRegistry.instance.listeners.put(2, new Recorder("second", calls));
        LifecycleRegistry.instance.listeners.put(1, new Recorder("first", calls));
        launch();
        InterstitialAdController controller = InterstitialAdController.getInstance();
        assertTrue(controller.lifecycleState.resumed);
        assertSame(activity, controller.primaryController.activity);
        assertSame(activity, Tapjoy.activity);

        calls.clear();
        this.controller.pause();
        assertEquals("[first pause, second pause]", calls.toString());
        assertFalse(controller.lifecycleState.resumed);

        // Blanks the last script, so the check after resume shows that the start call only comes
        // once three seconds have passed.
        activity.webView.evaluateJavascript("", null);
        this.controller.resume();
        assertEquals("[first pause, second pause, first resume, second resume]", calls.toString());
        assertEquals("", lastScript());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(START_CALL, lastScript());

        // Stopping releases the activity that Tapjoy held.
        this.controller.pause().stop();
        assertNull(Tapjoy.activity);
        BillingClient billing = activity.billingHelper.billing;
        activity.webView.evaluateJavascript("", null);
        // Destroy must unbind the billing service connection, clear the service and unregister the
        // screen's local receiver.
        this.controller.destroy();
        assertEquals(START_CALL, lastScript());
        assertNull(billing.billingService);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(billing.serviceConnection));
        assertFalse(LocalBroadcaster.getInstance(activity).receivers.containsKey(activity.localReceiver));
    }

    @Test
    public void aPageMessageReachesItsMethodAndIsAnswered() throws Exception {
        launch();
        JSONObject answer = send("GetSKProducts", null);
        assertEquals("id-GetSKProducts", answer.getString("callbackId"));
        assertTrue(answer.getBoolean("ok"));
        // GetSKProducts with no params answers ok, with an empty result.
        assertEquals(0, answer.getJSONObject("result").length());

        JSONObject unknown = send("NoSuchMethod", new JSONObject());
        // An unknown method is answered with the handler's invalid-params code.
        assertEquals(activity.handler.invalidParamsCode, unknown.getInt("code"));

        // The raw string bypasses send(), which always builds JSON, to check that a message that
        // is not JSON still gets a failing answer.
        activity.webView.send("", "not json", "bridge-2");
        idle();
        assertFalse(answer(lastScript()).getBoolean("ok"));
    }

    /**
     * Records its name and each event in a list it shares with the other recorders, so the order
     * across listeners can be read back.
     */
    static class Recorder implements LifecycleListener {
        final String name;
        final List<String> calls;

        Recorder(String name, List<String> calls) {
            this.name = name;
            this.calls = calls;
        }

        @Override
        public void onPause(Activity activity) {
            calls.add(name + " pause");
        }

        @Override
        public void onResume(Activity activity) {
            calls.add(name + " resume");
        }
    }

    /**
     * A main-frame, non-redirect GET to the default page URL, so the view client treats the error
     * as the page's own load failing.
     */
    static class MainFrameRequest implements android.webkit.WebResourceRequest {
        public android.net.Uri getUrl() { return android.net.Uri.parse("http://localhost:8080/"); }
        public boolean isForMainFrame() { return true; }
        public boolean isRedirect() { return false; }
        public boolean hasGesture() { return false; }
        public String getMethod() { return "GET"; }
        public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
    }
}
