/*
 * Stand-in for the ad SDK's logger.
 */
package android;

import android.util.Log;

public class Logging {
    public enum Category { API }

    public void log(Category category, String message, int level) {
        Log.i("AdSdk", category + ": " + message);
    }

    public void logError(Category category, String message, Throwable error) {
        Log.e("AdSdk", category + ": " + message, error);
    }
}
