/*
 * Stand-in for the mediation ad SDK's rewarded video placement.
 */
package android;

public class RewardedVideoPlacement {
    public final String placementName;

    public RewardedVideoPlacement(String placementName) {
        this.placementName = placementName;
    }
}
