/*
 * Holds one screen's ad objects. start creates the mediation helper, which initialises the SDK and
 * asks for an interstitial. loadPlacement requests a Tapjoy placement, and its listener shows the
 * content once it is ready. The mediation field stays null until start runs, so readiness checks
 * must guard for it.
 */
package android;

import android.app.Activity;
import android.content.Context;

import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

/** The screen's ads: the mediation SDK's interstitials and rewarded videos, and a Tapjoy placement. */
public class AdsManager extends BaseAdsManager implements AdsHost {
    public final String userId;
    public final String placementName;
    public MediationHelper mediation;
    public TJPlacement placement;

    public AdsManager(Activity activity, Context context, String appId, String userId, String placementName) {
        super(activity, appId);
        this.userId = userId;
        this.placementName = placementName;
    }

    @Override
    public void start() {
        mediation = new MediationHelper(activity, appId, userId);
        mediation.loadInterstitial();
    }

    public boolean isRewardedVideoReady() {
        return mediation != null && mediation.sdk.isRewardedVideoReady();
    }

    public void loadPlacement() {
        // Each call replaces the held placement with a new one and requests its content again.
        placement = Tapjoy.getPlacement(placementName, new PlacementListener(this));
        placement.requestContent();
    }
}
