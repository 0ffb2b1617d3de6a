/*
 * Stand-in for the mediation ad SDK's rewarded video manager: no ad network is reached, so a
 * video is shown only in name.
 */
package android;

import android.util.Log;

public class RewardedVideoManager {
    public static class ShowState {
        public String placementName;
    }

    public RewardedVideoPlacement currentPlacement;
    public final ShowState showState = new ShowState();
    public String shownPlacement;

    public void showRewardedVideo(String placementName) {
        Log.i("AdMediationSdk", "showRewardedVideo(" + placementName + ")");
        shownPlacement = placementName;
    }

    public void showRewardedVideo(RewardedVideoPlacement placement) {
        currentPlacement = placement;
        showRewardedVideo(placement.placementName);
    }
}
