/*
 * Owns the link to the shared mediation SDK. Construction makes this helper the SDK's listener and
 * initialises the SDK, so a newer helper takes over the callbacks. Readiness checks double as load
 * requests, and show failures are only logged.
 */
package android;

import android.app.Activity;

/** The app's side of the mediation SDK: it starts the SDK and hears its failures. */
public class MediationHelper implements AdMediationSdk.Listener {
    public final AdMediationSdk sdk = AdMediationSdk.getInstance();

    public MediationHelper(Activity activity, String appId, String userId) {
        sdk.listener = this;
        sdk.init(activity, appId, userId);
    }

    /** Whether an interstitial is ready; when none is, the SDK is asked to load one. */
    public boolean isInterstitialReady() {
        if (sdk.isInterstitialReady()) {
            return true;
        }
        // When nothing is ready, a load is requested so a later check may succeed; this call still
        // returns false.
        loadInterstitial();
        return false;
    }

    public void loadInterstitial() {
        sdk.loadInterstitial();
    }

    @Override
    public void onInterstitialShowFailed(AdError error) {
        DebugLog.log("interstitial failed: " + error.code + " " + error.message);
    }

    @Override
    public void onRewardedVideoShowFailed(AdError error) {
        DebugLog.log("rewarded video failed: " + error.code + " " + error.message);
    }
}
