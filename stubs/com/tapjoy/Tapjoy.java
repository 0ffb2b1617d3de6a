/*
 * Stand-in for the Tapjoy ad SDK, an ad service that can't be had here: it keeps the started
 * activity and the placements asked for, and fetches no content.
 */
package com.tapjoy;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Tapjoy {
    public static Activity activity;
    public static final List<TJPlacement> placements = new ArrayList<>();

    public static void onActivityStart(Activity started) {
        activity = started;
    }

    public static void onActivityStop(Activity stopped) {
        if (activity == stopped) {
            activity = null;
        }
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        TJPlacement placement = new TJPlacement(name, listener);
        placements.add(placement);
        return placement;
    }
}
