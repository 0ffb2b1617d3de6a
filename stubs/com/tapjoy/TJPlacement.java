/*
 * Stand-in for a Tapjoy placement. No ad network is reached: content is ready only when a test's
 * own call sets contentReady; a request then tells the listener, and showing uses the content up.
 */
package com.tapjoy;

public class TJPlacement {
    public final String name;
    public final TJPlacementListener listener;
    public boolean contentReady;
    public int requests;
    public int shows;

    public TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void requestContent() {
        requests++;
        if (contentReady) {
            // Tapjoy calls this later, after a network fetch, but here it comes at once, inside
            // requestContent.
            listener.onContentReady(this);
        }
    }

    public void showContent() {
        if (contentReady) {
            contentReady = false;
            shows++;
        }
    }
}
