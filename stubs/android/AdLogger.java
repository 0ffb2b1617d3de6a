/*
 * Stand-in for the mediation ad SDK's logger.
 */
package android;

import android.util.Log;

public class AdLogger {
    public enum Tag { API, INTERNAL }

    public void log(Tag tag, String message, int level) {
        Log.println(level >= 3 ? Log.ERROR : Log.INFO, "AdMediationSdk", tag + ": " + message);
    }

    public void logException(Tag tag, String message, Throwable error) {
        Log.e("AdMediationSdk", tag + ": " + message, error);
    }
}
