/*
 * Stand-in for the ad SDK's interstitial controller, whose lifecycle hooks the screen drives: it
 * keeps the current activity and whether it is resumed.
 */
package android;

import android.app.Activity;

public class InterstitialAdController {
    public static class LifecycleState {
        public boolean resumed;
    }

    public static class AdController {
        public Activity activity;
    }

    private static final InterstitialAdController instance = new InterstitialAdController();

    public final Logging logger = new Logging();
    public final LifecycleState lifecycleState = new LifecycleState();
    public final AdController primaryController = new AdController();
    public final AdController secondaryController = new AdController();
    public Activity currentActivity;

    public static InterstitialAdController getInstance() {
        return instance;
    }
}
