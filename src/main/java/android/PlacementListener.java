/*
 * Shows a Tapjoy placement's content as soon as the SDK reports it ready, and logs the placement's
 * name.
 */
package android;

import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

/** The Tapjoy placement's listener: shows the content once it is ready. */
public class PlacementListener implements TJPlacementListener {
    public PlacementListener(AdsHost host) {
    }

    @Override
    public void onContentReady(TJPlacement placement) {
        DebugLog.log("placement ready: " + placement.name);
        placement.showContent();
    }
}
