/*
 * Stand-in for the ad SDK's lifecycle listener.
 */
package android;

import android.app.Activity;

public interface LifecycleListener {
    void onPause(Activity activity);

    void onResume(Activity activity);
}
