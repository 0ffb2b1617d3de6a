/*
 * Stand-in for the ad SDK's lifecycle registry: its listeners by priority, lowest first.
 */
package android;

import java.util.HashMap;

public class LifecycleRegistry {
    public static final LifecycleRegistry instance = new LifecycleRegistry();

    public final HashMap<Integer, LifecycleListener> listeners = new HashMap<>();
}
