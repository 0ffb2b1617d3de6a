/*
 * Wraps a FragmentManager so dialogs can be shown through a screen's host.
 */
package android;

import android.app.FragmentManager;

/** Where a screen shows its fragments. */
public class FragmentHost {
    public final FragmentManager manager;

    public FragmentHost(FragmentManager manager) {
        this.manager = manager;
    }
}
