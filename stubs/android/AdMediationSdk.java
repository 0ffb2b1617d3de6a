/*
 * Stand-in for the mediation ad SDK, an ad service that can't be had here. No ad network is
 * reached: an interstitial or rewarded video is ready only when a test's own call says so, and
 * a load request is only counted. Showing uses the ready ad up.
 */
package android;

import android.app.Activity;

import java.util.HashMap;

public class AdMediationSdk {
    /** What the SDK tells the app; the app implements it. */
    public interface Listener {
        void onInterstitialShowFailed(AdError error);

        void onRewardedVideoShowFailed(AdError error);
    }

    private static final AdMediationSdk instance = new AdMediationSdk();

    public final AdLogger logger = new AdLogger();
    public final String tag = "AdMediationSdk";
    public Listener listener;
    public Activity activity;
    public String appId;
    public String userId;
    public boolean interstitialDemandOnly;
    public boolean rewardedVideoDemandOnly;
    public boolean programmaticRewardedVideo;
    public RewardedVideoManager programmaticRewardedVideoManager;
    public RewardedVideoManager rewardedVideoManager = new RewardedVideoManager();
    public HashMap<String, String> rewardedVideoServerParams;
    public boolean interstitialReady;
    public boolean rewardedVideoReady;
    public int interstitialLoads;
    public String shownInterstitial;

    public static AdMediationSdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String appId, String userId) {
        this.activity = activity;
        this.appId = appId;
        this.userId = userId;
    }

    public boolean isInterstitialInitialized() {
        return appId != null;
    }

    public boolean isRewardedVideoInitialized() {
        return appId != null;
    }

    public boolean isInterstitialReady() {
        return interstitialReady;
    }

    public boolean isRewardedVideoReady() {
        return rewardedVideoReady;
    }

    public void loadInterstitial() {
        interstitialLoads++;
    }

    public InterstitialPlacement getDefaultInterstitialPlacement() {
        return new InterstitialPlacement("DefaultInterstitial");
    }

    public void showInterstitial(String placementName) {
        logger.log(AdLogger.Tag.API, "showInterstitial(" + placementName + ")", 1);
        if (!interstitialReady) {
            listener.onInterstitialShowFailed(new AdError(509, "No ads to show"));
            return;
        }
        interstitialReady = false;
        shownInterstitial = placementName;
    }

    public RewardedVideoPlacement getDefaultRewardedVideoPlacement() {
        return new RewardedVideoPlacement("DefaultRewardedVideo");
    }

    public RewardedVideoPlacement findRewardedVideoPlacement(String placementName) {
        return getRewardedVideoPlacement(placementName);
    }

    public RewardedVideoPlacement getRewardedVideoPlacement(String placementName) {
        return "DefaultRewardedVideo".equals(placementName) ? getDefaultRewardedVideoPlacement() : null;
    }
}
