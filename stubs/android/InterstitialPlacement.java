/*
 * Stand-in for the mediation ad SDK's interstitial placement.
 */
package android;

public class InterstitialPlacement {
    public final String placementName;

    public InterstitialPlacement(String placementName) {
        this.placementName = placementName;
    }
}
