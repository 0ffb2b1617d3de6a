/*
 * Robolectric tests of the ad path through the screen and the bridge. Each test resets the shared
 * SDK's interstitial flag and launches the screen. A finished page, fed straight to the web view's
 * client, must create the ad manager with placementId as its app id and request the board
 * placement. Bridge calls then check readiness, showing an interstitial, and the request-then-show
 * cycle of the Tapjoy placement.
 */
package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** The board placement and the ad calls. The ad type's hidden value is "": the interstitial branch. */
public class AdsTest extends ScreenTest {
    static final JSONObject INTERSTITIAL = new JSONObject();
    AdMediationSdk sdk = AdMediationSdk.getInstance();

    @Before
    public void start() throws Exception {
        // INTERSTITIAL is static, so every test puts the same entry again, which leaves the object
        // unchanged.
        INTERSTITIAL.put("", "");
        sdk.interstitialReady = false;
        launch();
    }

    void pageFinished() {
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, activity.url);
    }

    @Test
    public void aFinishedPageMakesTheBoard() {
        assertNull(activity.adsManager);
        pageFinished();
        assertEquals("0", activity.adsManager.appId);
        assertEquals("0", sdk.appId);
        // The mediation helper must have registered itself as the SDK's listener.
        assertTrue(activity.adsManager.mediation.sdk.listener == activity.adsManager.mediation);
        TJPlacement board = Tapjoy.placements.get(Tapjoy.placements.size() - 1);
        assertEquals("board", board.name);
        assertEquals(1, board.requests);

        // A second finished page builds a new manager from the changed config, so the app id
        // follows placementId.
        activity.remoteConfig.placementId = "placement-9";
        pageFinished();
        assertEquals("placement-9", activity.adsManager.appId);
    }

    @Test
    public void checkAdsStatusAnswersWhetherAnInterstitialIsReady() throws Exception {
        pageFinished();
        assertFalse(send("CheckAdsStatus", INTERSTITIAL).getBoolean("ok"));
        sdk.interstitialReady = true;
        assertTrue(send("CheckAdsStatus", INTERSTITIAL).getBoolean("ok"));
    }

    @Test
    public void showAdShowsAReadyInterstitialElseAsksForOne() throws Exception {
        // Before any finished page there is no ad manager, and the call gets no answer at all.
        assertNull(send("ShowAd", INTERSTITIAL));

        pageFinished();
        int loads = sdk.interstitialLoads;
        assertFalse(send("ShowAd", INTERSTITIAL).getBoolean("ok"));
        assertTrue(sdk.interstitialLoads > loads);

        sdk.interstitialReady = true;
        assertTrue(send("ShowAd", INTERSTITIAL).getBoolean("ok"));
        assertEquals("DefaultInterstitial", sdk.shownInterstitial);
        // Showing uses up the ready interstitial.
        assertFalse(sdk.interstitialReady);

        // With no mediation helper the answer is a plain not-ok status, without an error code.
        activity.adsManager.mediation = null;
        JSONObject answer = send("ShowAd", INTERSTITIAL);
        assertFalse(answer.getBoolean("ok"));
        assertFalse(answer.has("code"));
    }

    @Test
    public void tapjoyPlacementLoadsThenRequestsThenShows() throws Exception {
        pageFinished();
        send("TapjoyPlacement", null);
        TJPlacement placement = activity.adsManager.placement;
        assertEquals(1, placement.requests);

        send("TapjoyPlacement", null);
        assertEquals(2, placement.requests);
        assertEquals(0, placement.shows);

        // Once content is ready, a call shows it instead of requesting it again.
        placement.contentReady = true;
        send("TapjoyPlacement", null);
        assertEquals(2, placement.requests);
        assertEquals(1, placement.shows);
    }
}
