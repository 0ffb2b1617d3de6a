/*
 * Debug logging under one tag; mark logs the calling class and method.
 */
package android;

import android.util.Log;

public class DebugLog {
    public static final String TAG = "DebugLog";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /** Logs the method that calls it. */
    public static void mark() {
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            // Skips DebugLog's own frames, so the first other frame is whoever called mark.
            if (!frame.getClassName().equals(DebugLog.class.getName())) {
                log(frame.getClassName() + "." + frame.getMethodName());
                return;
            }
        }
    }
}
