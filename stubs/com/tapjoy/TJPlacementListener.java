/*
 * Stand-in for the Tapjoy ad SDK's placement listener.
 */
package com.tapjoy;

/**
 * Tapjoy's listener has more callbacks, such as onRequestSuccess, but this stub keeps only this
 * one.
 */
public interface TJPlacementListener {
    void onContentReady(TJPlacement placement);
}
