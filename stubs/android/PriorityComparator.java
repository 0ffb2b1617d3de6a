/*
 * Stand-in for the ad SDK's order of lifecycle listeners: by the priority they are registered under.
 */
package android;

import java.util.Comparator;
import java.util.Map;

public class PriorityComparator implements Comparator<LifecycleListener> {
    public final LifecycleRegistry registry;

    public PriorityComparator(LifecycleRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int compare(LifecycleListener a, LifecycleListener b) {
        return Integer.compare(priorityOf(a), priorityOf(b));
    }

    int priorityOf(LifecycleListener listener) {
        for (Map.Entry<Integer, LifecycleListener> entry : registry.listeners.entrySet()) {
            if (entry.getValue() == listener) {
                return entry.getKey();
            }
        }
        return Integer.MAX_VALUE;
    }
}
